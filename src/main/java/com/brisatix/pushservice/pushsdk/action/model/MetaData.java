/*
 * Decides whether a metadata block applies to this app build by matching a fixed app version
 * against a comma-separated list of version conditions. canApply strips build suffixes from the
 * version and splits each condition into an operator prefix and a dotted number. Both sides are
 * padded by addVersionMask and compared by VersionCompareOperator, which orders major, minor and
 * patch as integers. The block applies if any condition matches.
 */
package com.brisatix.pushservice.pushsdk.action.model;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MetaData
{
    public static final String TAG = "MetaData";
    public static class VersionCompareOperator
    {
        public String operator;

        public VersionCompareOperator(String operator)
        {
            this.operator = operator;
        }

        /**
         * Integer.valueOf makes non-numeric parts throw NumberFormatException, and leading zeros
         * compare equal, so "2.04.4" equals "2.4.4".
         */
        private boolean EQ(String[] v1, String[] v2)
        {
            return Integer.valueOf(v1[0]).equals(Integer.valueOf(v2[0])) &&
                    Integer.valueOf(v1[1]).equals(Integer.valueOf(v2[1])) &&
                    Integer.valueOf(v1[2]).equals(Integer.valueOf(v2[2]));
        }

        /**
         * Compares major, then minor only on an equal major, then patch only on an equal minor;
         * for example 2.4.4 > 2.3.9 is decided by minor 4 > 3.
         */
        private boolean GT(String[] v1, String[] v2)
        {
            if( Integer.valueOf(v1[0]) > Integer.valueOf(v2[0]) )
                return true;
            if( Integer.valueOf(v1[0]).equals(Integer.valueOf(v2[0])) )
            {
                if( Integer.valueOf(v1[1]) > Integer.valueOf(v2[1]) )
                    return true;
                if( Integer.valueOf(v1[1]).equals(Integer.valueOf(v2[1])) )
                    if( Integer.valueOf(v1[2]) > Integer.valueOf(v2[2]) )
                        return true;
            }
            return false;
        }

        private boolean GE(String[] v1, String[] v2) { return GT(v1, v2) || EQ(v1, v2); }

        private boolean LT(String[] v1, String[] v2)
        {
            if( Integer.valueOf(v1[0]) < Integer.valueOf(v2[0]) )
                return true;
            if( Integer.valueOf(v1[0]).equals(Integer.valueOf(v2[0])) )
            {
                if( Integer.valueOf(v1[1]) < Integer.valueOf(v2[1]) )
                    return true;
                if( Integer.valueOf(v1[1]).equals(Integer.valueOf(v2[1])) )
                    if( Integer.valueOf(v1[2]) < Integer.valueOf(v2[2]) )
                        return true;
            }
            return false;
        }

        private boolean LE(String[] v1, String[] v2) { return EQ(v1, v2) || LT(v1, v2); }
        private boolean NE(String[] v1, String[] v2) { return !EQ(v1, v2); }

        /**
         * An unrecognised operator, including the empty one from a bare "2.4.4", falls back to
         * equality.
         */
        public boolean compareWithOperator(String[] v1, String[] v2)
        {
            switch (this.operator)
            {
                case ">":
                    return GT(v1, v2);
                case "<":
                    return LT(v1, v2);
                case ">=":
                    return GE(v1, v2);
                case "=":
                    return EQ(v1, v2);
                case "<=":
                    return LE(v1, v2);
                case "!=":
                    return NE(v1, v2);
            }
            return EQ(v1, v2);
        }
    }

    public String version;
    public Map<String, String> data;
    public List<ActionModel> actions;

    /**
     * Finds the first digit, and everything before it is taken as the operator.
     */
    public static final Pattern firstIntPattern = Pattern.compile("[0-9]");

    /**
     * Splits into at most three parts and reads v[2] unconditionally, so the input needs at least
     * two dots; empty parts, as in "2..1", become "0".
     */
    private String[] addVersionMask(String s)
    {
        String[] v = s.split("\\.", 3);
        if( "".equals(v[2]) )
            v[2] = "0";
        if( "".equals(v[1]) )
            v[1] = "0";
        if( "".equals(v[0]) )
            v[0] = "0";

        return v;
    }

    public boolean canApply()
    {
        // Lowercasing and stripping -rc, -snapshot and -google turns "2.4.4-google" into "2.4.4".
        String app_version = "2.4.4-google".toLowerCase().replace("-rc","").replace("-snapshot","").replace("-google","");

        // A null version throws here; an empty one gives a single range with no digit, so canApply
        // stays false.
        String[] ranges = this.version.split(",");
        boolean canApply = false;
        for( String range : ranges )
        {
            Matcher matcher = firstIntPattern.matcher(range);
            // Ranges without a digit are skipped, and once one range matches, canApply stays true
            // for the rest. Example: ">3.0.0,>=2.4.0" fails the first range (2 < 3) and passes the
            // second (equal major and minor, patch 4 > 0), so it returns true.
            if( matcher.find())
            {
                String range_op = range.substring(0, matcher.start());
                VersionCompareOperator co = new VersionCompareOperator(range_op);
                if( canApply || co.compareWithOperator(this.addVersionMask(app_version), this.addVersionMask(range.substring(matcher.start()))))
                    canApply = true;
                else
                    canApply = false;
            }
        }
        return canApply;
    }
}
