/*
 * Empty model for the invite screen; it holds no state.
 */
package app.user.model;

import app.user.contract.InviteContract;

public class InviteModel implements InviteContract.Model {
    public InviteModel() {
    }
}
