// Stand-in for the MIIT MSA OAID SDK (vendor oaid_sdk AAR, not served by any Maven registry).
// Decompiled com.bun.miitmdid.a.a names this SDK-internal class by its binary name.
package com.bun.miitmdid.a;

public class a$d {
}
