package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import pl.velvolin.data.net.responses.BaseResponseWithErrors;

/**
 * i2/ajax/myaccount/settings_personal/ (POST): saved, or the form errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalDataSaveResponse extends BaseResponseWithErrors {
}
