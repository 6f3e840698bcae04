/*
 * Declares two request methods: one for a list of permission names, and one for a single special
 * permission that also takes a PermissionCallbackSpec; each receives an onResult callback.
 */
package fragments;

import com.kylecorry.andromeda.permissions.SpecialPermission;

import functions.NoArgFunction;

import permission.PermissionCallbackSpec;

import java.util.List;

public interface PermissionRequester {
    void requestPermissions(List<String> permissions, NoArgFunction onResult);
    void requestSpecialPermission(SpecialPermission permission, PermissionCallbackSpec onResponse, NoArgFunction onResult);
}
