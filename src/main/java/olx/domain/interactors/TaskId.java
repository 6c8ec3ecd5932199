/*
 * Static integer ids numbered 1 through 6, one for each SMS verification and registration task.
 */
package olx.domain.interactors;

public class TaskId
{
    public static int VERIFY_SMS_ID = 1;
    public static int PHONE_IS_VERIFIED_ID = 2;
    public static int GET_SMS_TOKEN_ID = 3;
    public static int REGISTER_ID = 4;
    public static int RESEND_REGISTRATION_ID = 5;
    public static int CONFIRM_REGISTRATION_ID = 6;
}
