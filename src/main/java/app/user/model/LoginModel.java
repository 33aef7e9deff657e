/*
 * Empty model for the login screen; it holds no state.
 */
package app.user.model;

import app.user.contract.LoginContract;

public class LoginModel implements LoginContract.Model {
    public LoginModel() {
    }
}
