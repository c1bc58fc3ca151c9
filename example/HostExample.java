// The host example: plays the part of the SXPlugin host inside a Unity app, under Robolectric.
// It hands an activity and a printing listener to SXPluginSDK, then plays the host's calls from
// the file named by -Dcalls, one "<Class> <Method> [args...]" a line.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so it is live before
        // SXPluginSDK gets it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init has to run before the first call line: TTAdsSDK.Init reads the activity back
        // through SXPluginSDK.GetActivity, and every line ends by printing
        // SXPluginSDK.GetFrameLayer.
        SXPluginSDK.Init(activity, new SXADSListener() {
            // Each callback prints one indented line, so an event appears under the call line that
            // was echoed just before it.
            public void onAdLoaded(String adsName) {
                System.out.println("  event onAdLoaded(" + adsName + ")");
            }

            public void onAdFailedToLoad(String adsName, String error) {
                System.out.println("  event onAdFailedToLoad(" + adsName + ", " + error + ")");
            }

            public void onAdOpened(String adsName) {
                System.out.println("  event onAdOpened(" + adsName + ")");
            }

            public void onAdClosed(String adsName) {
                System.out.println("  event onAdClosed(" + adsName + ")");
            }

            public void onAdStarted(String adsName) {
                System.out.println("  event onAdStarted(" + adsName + ")");
            }

            public void onAdRewarded(String adsName, String result, float amount) {
                System.out.println("  event onAdRewarded(" + adsName + ", " + result + ", " + amount + ")");
            }
        });

        // Keeps one ad object per class name across lines, so a later "Banner ShowAds" reaches the
        // same instance that an earlier line set up and loaded.
        Map<String, SXInterfaceADS> ads = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            // Lines are trimmed before this test, so a blank line or an indented line starting
            // with # is skipped as well.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Words are split on any run of whitespace, so no argument can hold a space. A line of
            // one word makes copyOfRange throw, because its start index 2 is past the length 1.
            String[] words = line.split("\\s+");
            // The words after the class and method name become the arguments, e.g. "Banner
            // SetBannerSize 320 50" gives {"320", "50"}.
            String[] args = Arrays.copyOfRange(words, 2, words.length);
            SXInterfaceADS target = ads.get(words[0]);
            // An unknown class name throws ClassNotFoundException and ends the run. The class
            // needs a no-argument constructor.
            if (target == null) {
                // As the host does: the ad class is made by its name.
                target = (SXInterfaceADS) Class.forName("com.jalretro.sxtoutiao." + words[0])
                        .getDeclaredConstructor().newInstance();
                ads.put(words[0], target);
            }
            // The call is echoed before it runs, so its events, its return value and the view dump
            // print beneath it.
            System.out.println(line);
            // Methods are matched only by name and argument count, so between two overloads with
            // the same count, the one getMethods lists first wins.
            Method method = find(words[1], args.length);
            Object returned = method.invoke(target, convert(method, args));
            // Idling the main looper runs every task posted to it so far, so views changed by
            // posted work are printed in their new state.
            shadowOf(Looper.getMainLooper()).idle();
            // invoke returns null for a void method, so only calls that return a value, such as
            // IsCreated, print a line here.
            if (returned != null) {
                System.out.println("  returned " + returned);
            }
            // Dumps the whole frame layer after every line, not only the views of the ad that was
            // just called.
            printViews(SXPluginSDK.GetFrameLayer());
        }
    }

    private static Method find(String name, int argCount) {
        for (Method method : SXInterfaceADS.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount) {
                return method;
            }
        }
        throw new IllegalArgumentException("No SXInterfaceADS." + name + " with " + argCount + " arguments");
    }

    /**
     * Converts each word to its declared parameter type: int through parseInt, JSONObject by
     * parsing the word. Any other type is passed the raw String. SetBannerSize(int, int) with
     * "320" and "50" gets 320 and 50.
     */
    private static Object[] convert(Method method, String[] args) throws Exception {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = method.getParameterTypes()[i];
            values[i] = type == int.class ? Integer.parseInt(args[i])
                    : type == JSONObject.class ? new JSONObject(args[i]) : args[i];
        }
        return values;
    }

    private static void printViews(FrameLayout layer) {
        for (int i = 0; i < layer.getChildCount(); i++) {
            View view = layer.getChildAt(i);
            // The cast holds for children of a FrameLayout, since addView converts the layout
            // params a child is added with into FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Any visibility that is neither VISIBLE nor GONE is printed as INVISIBLE.
            String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE"
                    : view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
            // Width and height are printed raw, so MATCH_PARENT shows as -1 and WRAP_CONTENT as
            // -2. Gravity prints in hex, e.g. BOTTOM | CENTER_HORIZONTAL is 0x50 | 0x01 = 0x51.
            StringBuilder text = new StringBuilder("  view " + view.getClass().getName() + " "
                    + visibility + " " + params.width + "x" + params.height + " gravity 0x"
                    + Integer.toHexString(params.gravity) + " margins " + params.leftMargin + ","
                    + params.topMargin);
            // This goes only one level down: a FrameLayout child, such as the feed container,
            // lists the simple class names of the views it holds.
            if (view instanceof FrameLayout) {
                text.append(" holds [");
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    text.append(j > 0 ? ", " : "").append(((ViewGroup) view).getChildAt(j).getClass().getSimpleName());
                }
                text.append("]");
            }
            System.out.println(text);
        }
    }
}
