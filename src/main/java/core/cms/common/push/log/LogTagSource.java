/*
 * Returns one constant string to use as a log tag.
 */
package core.cms.common.push.log;

public class LogTagSource {

    public static String getTag() {
        return "CmsPush";
    }
}
