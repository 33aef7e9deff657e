/*
 * Stores the backend that TestSupport.reset returns before each find test, for the tests to post
 * through and check against.
 */
package com.app.huataolife.find;

import com.app.huataolife.TestSupport;

import org.junit.Before;

import stubserver.BackendServer;

/** Set-up of the find tests. */
public abstract class FindBase {

    protected BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.reset();
    }
}
