/*
 * Stand-in for the old support library's AppCompatActivity, which uCrop 2.2.0 is built on: it lets
 * uCrop's classes load beside AndroidX (see README). The crop screen itself does not run here.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
