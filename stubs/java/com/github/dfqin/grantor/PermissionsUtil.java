package com.github.dfqin.grantor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for grantor's PermissionsUtil (com.github.dfqin.grantor; the served 2.5 needs the old
 * support library): checks permissions with ContextCompat.checkSelfPermission and requests them
 * through the platform. Held permissions are reported granted at once. Otherwise the request is
 * shown from the app's resumed activity (at once, or as soon as one resumes), and the listener
 * learns the result at a later resume of the app's activities: granted as soon as all are held,
 * denied when they are still missing once the user comes back from the system dialog (the first
 * resume after a pause).
 */
public class PermissionsUtil {

    private static final int REQUEST_CODE = 0x4A7;
    private static final Map<Application, Requests> REQUESTS = new WeakHashMap<>();

    private PermissionsUtil() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        Application application = (Application) context.getApplicationContext();
        Requests requests;
        synchronized (REQUESTS) {
            requests = REQUESTS.get(application);
            if (requests == null) {
                requests = new Requests(application);
                REQUESTS.put(application, requests);
                application.registerActivityLifecycleCallbacks(requests);
            }
        }
        if (requests.mResumed == null && context instanceof Activity && context instanceof LifecycleOwner
                && ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            requests.mResumed = (Activity) context;
        }
        requests.add(new Request(listener, permissions));
    }

    private static final class Request {
        final PermissionListener listener;
        final String[] permissions;
        boolean asked;
        boolean left;

        Request(PermissionListener listener, String[] permissions) {
            this.listener = listener;
            this.permissions = permissions;
        }
    }

    /** The open requests of one application, driven by its activities' resumes. */
    private static final class Requests implements Application.ActivityLifecycleCallbacks {
        private final Application mApplication;
        private final List<Request> mOpen = new ArrayList<>();
        Activity mResumed;

        Requests(Application application) {
            mApplication = application;
        }

        void add(Request request) {
            mOpen.add(request);
            if (mResumed != null) {
                ask(mResumed, request);
            }
        }

        private void ask(Activity activity, Request request) {
            request.asked = true;
            ActivityCompat.requestPermissions(activity, request.permissions, REQUEST_CODE);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mResumed = activity;
            List<Request> open = new ArrayList<>(mOpen);
            mOpen.clear();
            for (Request request : open) {
                if (hasPermission(mApplication, request.permissions)) {
                    request.listener.permissionGranted(request.permissions);
                } else if (!request.asked) {
                    mOpen.add(request);
                    ask(activity, request);
                } else if (request.left) {
                    request.listener.permissionDenied(request.permissions);
                } else {
                    mOpen.add(request);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (mResumed == activity) {
                mResumed = null;
            }
            for (Request request : mOpen) {
                if (request.asked) {
                    request.left = true;
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
