package com.bratanex.printer.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import standin.server.BackendServer;

/**
 * Starts the app outside the test suite: starts the backend stand-in on 127.0.0.1, which points
 * the app's addresses at itself, then boots Robolectric (JUnitCore running {@link AppLauncher}),
 * which creates the Application named in the manifest and launches its launcher activity.
 * Usage: java -cp <test class path> com.bratanex.printer.launch.RunApp [screenshot.png]
 */
public final class RunApp {
    private RunApp() {}

    public static void main(String[] args) throws Exception {
        System.setProperty("app.screenshot", args.length > 0 ? args[0] : "target/screenshot.png");
        if (System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", nativeRuntimeAvailable() ? "NATIVE" : "LEGACY");
        }
        BackendServer server = new BackendServer().start();
        System.out.println("backend stand-in: " + server.baseUrl());
        Result result;
        try {
            result = new JUnitCore().run(AppLauncher.class);
        } finally {
            server.stop();
        }
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static boolean nativeRuntimeAvailable() {
        String osName = System.getProperty("os.name").toLowerCase();
        String os = osName.contains("mac") ? "mac" : osName.contains("win") ? "windows" : "linux";
        String arch = System.getProperty("os.arch");
        arch = arch.equals("amd64") || arch.equals("x86_64") ? "x86_64"
                : arch.equals("aarch64") || arch.equals("arm64") ? "aarch64" : arch;
        String lib = os.equals("windows") ? "robolectric-nativeruntime.dll"
                : os.equals("mac") ? "librobolectric-nativeruntime.dylib" : "librobolectric-nativeruntime.so";
        return RunApp.class.getClassLoader().getResource("native/" + os + "/" + arch + "/" + lib) != null;
    }
}
