package com.app.huataolife.find;

import com.app.huataolife.TestSupport;
import com.bumptech.glide.request.target.ViewTarget;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;

import stubserver.BackendServer;

/**
 * Set-up of the find tests. After a test that loaded pictures, Glide refuses the tag id the next
 * test's application sets (one class loader for all tests), so its "used" mark is cleared before
 * these tests' applications start.
 */
public abstract class FindBase {

    protected BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.reset();
    }

    @BeforeClass
    public static void releaseGlideTag() {
        TestSupport.setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
    }

    @After
    public void tearDown() {
        releaseGlideTag();
    }
}
