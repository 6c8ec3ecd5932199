package pl.velvolin.data;

import java.io.Serializable;

/**
 * The first message to a seller about an ad: text, the sender's email, the captcha answer and
 * token when the form asks for one, and the riak key of attached files.
 */
public class ContactForm implements Serializable {

    private String adId;
    private String text;
    private String senderEmail;
    private String captcha;
    private String token;
    private String riakKey;

    public ContactForm(String adId, String text, String senderEmail) {
        this.adId = adId;
        this.text = text;
        this.senderEmail = senderEmail;
    }

    public String getAdId() {
        return adId;
    }

    public String getText() {
        return text;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRiakKey() {
        return riakKey;
    }

    public void setRiakKey(String riakKey) {
        this.riakKey = riakKey;
    }
}
