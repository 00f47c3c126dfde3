/*
 * Checks that MessageCode.toString gives the bracketed code, then ': ' and a description for
 * EUA025, but the bracketed code alone for EUA030.
 */
package lorlerix.analysis.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageCodeTest {

    @Test
    public void toStringGivesCodeAndDescriptionOrCodeAlone() {
        assertEquals("[EUA025]: EUA is not enabled for the organization", MessageCode.EUA025.toString());
        assertEquals("[EUA030]", MessageCode.EUA030.toString());
    }
}
