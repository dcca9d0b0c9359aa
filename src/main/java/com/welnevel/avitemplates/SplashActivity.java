/*
 * Runs the launch screen. It fetches ad unit ids from the server, registers the push id with the
 * backend once OneSignal reports it, and moves on to MainActivity once the storage permission is
 * held. Ad ids live in two static fields seeded from preferences, so a saved value is available
 * before the network call returns, and each fetched value is written back. Failed calls show an
 * indefinite snackbar whose RETRY repeats the work; offline calls show a no-internet snackbar that
 * retries both calls. With the permission already granted, navigation waits 3000 ms; otherwise it
 * waits for the permission result.
 */
package com.welnevel.avitemplates;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;
import com.welnevel.avitemplates.api.DeviceRegistration;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.utils.PreferenceUtils;
import com.welnevel.avitemplates.widget.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    /**
     * Both fields are read once when the class loads, from the video_details preferences, with an
     * empty default, and loadAdIds overwrites them with server values. This needs the application
     * instance, which TheVideoStatusApp.onCreate sets before any activity is created.
     */
    public static String bannerId = PreferenceUtils.getString(TheVideoStatusApp.getInstance(), "video_details", "banner", "");
    public static String interstitialId = PreferenceUtils.getString(TheVideoStatusApp.getInstance(), "video_details", "interstitial", "");

    /**
     * Holds the last non-null id reported by OneSignal.
     */
    private String registrationId;

    @BindView(R.id.aSplash_rlMainView)
    RelativeLayout mASplashRlMainView;

    private boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // Request code 105 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);
    }

    /**
     * Callers pass 111 for registration and 112 for ad ids. RETRY repeats the call that failed,
     * registering again with the id saved in preferences.
     */
    public void showRetrySnackbar(int from, String errorMsg) {
        Snackbar snackbar = Snackbar
                .make(mASplashRlMainView, errorMsg, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onClick(View view) {
                        // Any value other than 112 falls through to registration.
                        if (from == 112) {
                            loadAdIds();
                            return;
                        }
                        // The id comes from preferences rather than registrationId, and is empty
                        // when OneSignal has not reported one yet.
                        registerDevice(new DeviceRegistration(PreferenceUtils.getString(getApplicationContext(), "register_id",
                                "register_fid", ""), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                });

        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }

    public void registerDevice(DeviceRegistration deviceRegistration) {
        // When offline, no request is sent; the no-internet snackbar appears instead, and its
        // retry also reloads ad ids.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.registerDevice(deviceRegistration)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            // A null body, as Retrofit gives for an error status, is ignored; only
                            // a body with success false triggers the retry snackbar.
                            if (response.body() != null) {
                                if (!response.body().isSuccess()) {
                                    showRetrySnackbar(111, response.body().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            showRetrySnackbar(111, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        } else showNoInternetSnackbar();
    }

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The ad id fetch starts regardless of permission state, so it runs even while the
        // permission dialog is up.
        loadAdIds();

        if (checkStoragePermission())
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }, 3000L);
        else requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 105: {
                // An empty grantResults array, which means the request was cancelled, is treated
                // like a denial: only a message is shown and the splash stays. A grant navigates
                // at once, without the 3000 ms wait.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else showMessage(getString(R.string.enable_permission));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this screen can register the device again.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @SuppressLint("HardwareIds")
            @Override
            public void idsAvailable(String regId, String regFid) {
                if (regId != null) {
                    registrationId = regId;
                    // The id is saved before registering so the snackbar retries can rebuild the
                    // request from preferences.
                    PreferenceUtils.putString(getApplicationContext(), "register_id",
                            "register_fid", regId);
                    // Registration is skipped for an empty id.
                    if (!registrationId.equals("") && registrationId != null) {
                        registerDevice(
                                new DeviceRegistration(registrationId, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                }
            }
        });
    }

    public void loadAdIds() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
            apiService.getIdsList()
                    .enqueue(new Callback<AdConfigResponse>() {
                        @Override
                        public void onResponse(Call<AdConfigResponse> call, Response<AdConfigResponse> response) {
                            // A null body is ignored; a body with success false shows the retry
                            // snackbar with the server's message.
                            if (response.body() != null)
                                if (response.body().isSuccess()) {
                                    // Items are matched by id_name, unknown names are skipped, and
                                    // a repeated name keeps the last value; for example, data
                                    // [banner_id=A, banner_id=B] ends with bannerId B saved.
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        if (response.body().getData().get(i).getIdName().equals("banner_id")) {
                                            bannerId = response.body().getData().get(i).getValue();
                                            PreferenceUtils.putString(getApplicationContext(), "video_details", "banner", bannerId);
                                        } else if (response.body().getData().get(i).getIdName().equals("interstitial_id")) {
                                            interstitialId = response.body().getData().get(i).getValue();
                                            PreferenceUtils.putString(getApplicationContext(), "video_details", "interstitial", interstitialId);
                                        }
                                    }
                                } else showRetrySnackbar(112, response.body().getMessage());
                        }

                        @Override
                        public void onFailure(Call<AdConfigResponse> call, Throwable t) {
                            showRetrySnackbar(112, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        else showNoInternetSnackbar();
    }

    /**
     * The indefinite duration keeps the snackbar up until the user taps RETRY or another snackbar
     * replaces it.
     */
    public void showNoInternetSnackbar() {
        Snackbar snackbar = Snackbar.make(mASplashRlMainView, R.string.error_network_no_internet, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onClick(View view) {
                        // Both calls of the launch were left undone while offline.
                        loadAdIds();
                        registerDevice(new DeviceRegistration(PreferenceUtils.getString(getApplicationContext(), "register_id",
                                "register_fid", ""), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                });
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }
}
