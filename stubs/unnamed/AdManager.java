// Stand-in for the ad network SDK: no network is asked; a loaded id has an ad ready at once, and a
// shown ad's callbacks come later on the main looper, as a network's answer would.
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.st.ad.adSdk.viewLifecycle.RewardLifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdManager {
    private static AdManager sInstance;
    private final Map<Integer, List<AdListener>> listeners = new HashMap<>();
    private final Set<Integer> ready = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    public void addListener(int adId, AdListener listener) {
        listenersOf(adId).add(listener);
    }

    public void removeListener(int adId, AdListener listener) {
        listenersOf(adId).remove(listener);
    }

    public void preload(int adId) {
        ready.add(adId);
    }

    public void load(int adId, Activity activity) {
        ready.add(adId);
    }

    public boolean isSuitToLoad(int adId) {
        return ready.contains(adId);
    }

    public boolean showFull(int adId, Activity activity) {
        return show(adId, new AdInstance(), null);
    }

    public boolean showReward(int adId, Activity activity, RewardLifecycleListener listener) {
        return show(adId, new AdInstance(), listener);
    }

    public boolean showBanner(int adId, ViewGroup container) {
        final AdInstance instance = new AdInstance();
        if (!show(adId, instance, null)) {
            return false;
        }
        View banner = new View(container.getContext());
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setOnClickListener(v -> {
            for (AdListener listener : new ArrayList<>(listenersOf(adId))) {
                listener.onAdClick(new AdRequestBuilder(adId), instance);
            }
        });
        container.addView(banner);
        return true;
    }

    private boolean show(int adId, AdInstance instance, RewardLifecycleListener rewardListener) {
        if (!ready.remove(adId)) {
            return false;
        }
        handler.post(() -> {
            for (AdListener listener : new ArrayList<>(listenersOf(adId))) {
                listener.onAdShow(new AdRequestBuilder(adId), instance);
            }
            if (rewardListener != null) {
                rewardListener.onRewarded(new AdReward(true), false);
            }
        });
        return true;
    }

    private List<AdListener> listenersOf(int adId) {
        List<AdListener> list = listeners.get(adId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(adId, list);
        }
        return list;
    }
}
