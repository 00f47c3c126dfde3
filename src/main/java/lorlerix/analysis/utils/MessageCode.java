/*
 * Lists numbered message codes, each pairing a three-digit code with an optional description, and
 * renders them as bracketed tags for message text.
 */
package lorlerix.analysis.utils;

import org.apache.commons.lang3.StringUtils;

public enum MessageCode {

    /**
     * Declaration order is not numeric: 090 comes before 080 and 810 before 110, so values() and
     * ordinal() do not follow code order.
     */
    EUA010("010", "A dependency filename was not found or is possibly corrupted"),
    EUA020("020", "Check connectivity and verify that the wss url parameter in the File System Agent configuration is set correctly"),
    EUA025("025", "EUA is not enabled for the organization"),
    EUA030("030", ""),
    EUA040("040", ""),
    EUA050("050", ""),
    EUA060("060", ""),
    EUA070("070", ""),
    EUA090("090", ""),
    EUA080("080", ""),
    EUA100("100", ""),
    EUA810("810", ""),
    EUA110("110", ""),
    EUA115("115", ""),
    EUA120("120", ""),
    EUA130("130", ""),
    EUA140("140", ""),
    EUA145("145", "Effective Usage Analysis will not run if the jdk bin folder is not specified in the PATH environment variable. Verify that PATH includes jdk bin folder (e.g., /jdk/bin)"),
    EUA147("147", ""),
    EUA150("150", ""),
    EUA160("160", ""),
    EUA170("170", ""),
    EUA180("180", "Effective Usage Analysis will not run if the -appPath parameter setting is invalid. Check that the -appPath setting does not contain white space characters."),
    EUA190("190", "Effective Usage Analysis will not run if the system cannot locate a valid analysis target."),
    EUA210("210", "Effective Usage Analysis will not run if node.js is unavailable."),
    EUA220("220", "Could not TranslatorToCAst"),
    EUA230("230", ""),
    EUA240("240", ""),
    EUA250("250", ""),
    EUA260("260", "");

    private final String errorCode;
    private final String description;

    /**
     * Codes are kept as strings, so leading zeros such as in "010" survive in the rendered tag.
     */
    MessageCode(String errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override public String toString() {
        // For example, EUA025 renders as "[EUA025]: EUA is not enabled for the organization",
        // while EUA030, whose description is empty, renders only as "[EUA030]".
        String result = "[EUA" + errorCode + "]";
        // Whitespace-only descriptions also count as absent here, so no trailing ": " is appended.
        if (StringUtils.isNotBlank(description)) {
            result += ": " + description;
        }
        return result;
    }


}
