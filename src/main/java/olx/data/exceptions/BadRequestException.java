/*
 * Checked exception that carries the Model describing a rejected request, readable through
 * getModel.
 */
package olx.data.exceptions;

import olx.data.responses.Model;

public class BadRequestException extends Exception {

    private final Model mBadRequest;

    public BadRequestException(Model badRequest) {
        mBadRequest = badRequest;
    }

    public Model getModel() {
        return mBadRequest;
    }
}
