// Stand-in for the com.ixtavio.mobad ad SDK (vendor code, not served by any Maven registry).
package com.ixtavio.mobad.model.data;

/**
 * One ad item.
 */
public class AdItemData {
}
