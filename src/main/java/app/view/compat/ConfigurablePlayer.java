/*
 * Builds Glide load data for a model, first swapping it for an equal instance already stored in
 * the cache's channel controller when a cache is set, so equal models resolve to one shared
 * object. The lookup key comes from AppConfig and goes back to a shared queue after one use. The
 * chosen model is paired with an HTTP fetcher whose timeout is read from the options.
 */
package app.view.compat;

import buttonLayout2.ScrollSyncListenerB;
import buttonLayout2.ScrollSyncListenerC;

import loader.AppConfig;
import loader.CrashReportView;
import loader.DelayedHideTask;
import loader.LiveChannelController;
import loader.ModelLoader;

import LiveConfigRepo.ScrollSyncListener;

import java.util.ArrayDeque;

public final class ConfigurablePlayer implements ModelLoader
{
    public static final ScrollSyncListenerB TIMEOUT_OPTION = ScrollSyncListenerB.create(2500,
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ScrollSyncListener modelCache;

    public ConfigurablePlayer(ScrollSyncListener modelCache)
    {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object model)
    {
        // Accepts any model, but buildLoadData casts without a check, so a model of another type
        // fails there with ClassCastException.
        return true;
    }

    @Override
    public CrashReportView buildLoadData(Object model, int width, int height, ScrollSyncListenerC options)
    {
        DelayedHideTask url = (DelayedHideTask) model;
        DelayedHideTask result = url;
        if (modelCache != null)
        {
            final AppConfig key = AppConfig.create(url);
            result = (DelayedHideTask) ((LiveChannelController) modelCache.channelController).fetch(key);
            // Hand the lookup key back to the shared pool
            final ArrayDeque queue = AppConfig.KEY_QUEUE;
            synchronized (queue)
            {
                queue.offer(key);
            }
            // On a miss the model is stored under a new key, because the first key was already
            // returned to the shared queue.
            if (result == null)
            {
                ((LiveChannelController) modelCache.channelController).put(AppConfig.create(url), url);
                result = url;
            }
        }
        final int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new CrashReportView(result, new com.bumptech.glide.load.data.HttpUrlFetcher(result, timeout));
    }

}
