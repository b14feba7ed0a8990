/*
 * Reports the device as rooted when any of three probes succeeds: the build tags contain a
 * configured marker, a path from a configured list exists, or a configured command prints output.
 * All probe values come from StorageUtils, and isRooted runs the probes in order, stopping at the
 * first true.
 */
package app.security;

import android.os.Build;

import com.zennenor.empoweredtls.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootChecker {

    // Whether the build tags contain the configured marker.
    private static boolean hasBuildTagMarker() {
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains is called.
        return buildTags != null && buildTags.contains(StorageUtils.getPreferenceKeyA());
    }

    // Whether any of the configured paths exists.
    private static boolean hasKnownPath() {
        String[] paths = StorageUtils.getPreferenceKeysArrayA();
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    // Whether the configured command prints at least one line.
    private static boolean commandGivesOutput() {
        Process process = null;

        try {
            // exec takes the array as the program plus its arguments. If the program cannot start,
            // it throws, and the catch turns that into false.
            process = Runtime.getRuntime().exec(StorageUtils.getPreferenceKeysArrayB());
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of standard output is read, and any line at all counts as
            // output.
            if (in.readLine() != null) return true;
            else return false;
        } catch (Throwable t) {
            return false;
        } finally {
            // The process is destroyed in every case, so it does not keep running after the check
            // returns.
            if (process != null) process.destroy();
        }
    }

    //  Checks if the app is rooted.
    public static boolean isRooted() {
        return hasBuildTagMarker() || hasKnownPath() || commandGivesOutput();
    }
}
