// Stands in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions3), which no
// registry reachable here serves. Written from the app's callers.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/** Sends permission requests to the system and hands each result to its waiting subject. */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private final List<PublishSubject<Boolean>> pending = new ArrayList<>();

    Observable<Boolean> request(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        pending.add(subject);
        requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending.remove(0);
        subject.onNext(granted);
        subject.onComplete();
    }
}
