package pl.velvolin.data.net.responses;

/**
 * The status words of i2 responses.
 */
interface ResponseStatusExtra {
    String STATUS_SUCCESS = "success";
    String STATUS_ERROR = "error";
    /**
     * Alternate success spelling; ResponseStatus.fromName accepts it.
     */
    String STATUS_SUCCESS_2 = "ok";
}
