/*
 * Gson-mapped body of version.json, holding one integer version number.
 */
package com.solvenix.android.api;

/**
 * Body of version.json: {"outDoingPhtVersion": 5}.
 */
public class VersionList {

    private int outDoingPhtVersion;

    public int getOutDoingPhtVersion() {
        return outDoingPhtVersion;
    }
}
