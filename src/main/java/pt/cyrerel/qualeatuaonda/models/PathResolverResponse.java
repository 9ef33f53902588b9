/*
 * Mutable holder with public status, path and date fields.
 */
package pt.cyrerel.qualeatuaonda.models;

/**
 * Path resolver response
 */
public class PathResolverResponse {

    public int status;
    public String path;
    public String date;

    public PathResolverResponse() {
    }
}
