package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/myaccount/answers_rightmenu/: the ads that have answers, to filter the received messages by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceivedMessagesAdsFilterResponse extends BaseResponse {
}
