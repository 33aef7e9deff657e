/*
 * Empty model for the registration screen; it holds no state.
 */
package app.user.model;

import app.user.contract.RegisterContract;

public class RegisterModel implements RegisterContract.Model {
    public RegisterModel() {
    }
}
