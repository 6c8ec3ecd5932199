/*
 * Maps status text from replies to two values, Success and Error.
 */
package pl.velvolin.data.net.responses;

public enum ResponseStatus implements ResponseStatusExtra{
    Success("success"),
    Error("error");

    private String value;

    private ResponseStatus(String value) {
        this.value = value;
    }

    /**
     * Both "success" and "ok" map to Success, and "error" maps to Error. Any other text, a change
     * of case, or null gives null. For example, fromName("ok") returns Success, but
     * Success.getName() returns "success".
     */
    public static ResponseStatus fromName(String name){
        ResponseStatus status = null;
        if (name != null) {
            if (name.equals("success") || name.equals("ok")) {
                status = Success;
            } else if (name.equals("error")) {
                status = Error;
            }
        }
        return status;
    }

    public String getName() {
        return value;
    }
}
