/*
 * Creates one instance each of the cache, config, message feedback, sound feedback, update and
 * hooks handlers when constructed and hands them out through getters. Each getter returns that
 * same instance every time, so state such as CacheHandler's maps is shared by all callers, and no
 * handler is ever replaced.
 */
package dev.eldetro.go.ndev;

import dev.eldetro.go.config.ConfigHandler;
import dev.eldetro.go.ndev.handlers.CacheHandler;
import dev.eldetro.go.ndev.handlers.HooksHandler;
import dev.eldetro.go.ndev.handlers.MessageFeedbackHandler;
import dev.eldetro.go.ndev.handlers.SoundFeedbackHandler;
import dev.eldetro.go.ndev.handlers.UpdateHandler;

public class EldetroHandler {

    /**
     * Created empty; its cache method has to be called before its getters carry values.
     */
    private CacheHandler cacheHandler = new CacheHandler();

    public CacheHandler getCacheHandler() {
        return cacheHandler;
    }


    private ConfigHandler configurationHandler = new ConfigHandler();

    public ConfigHandler getConfigurationHandler() {
        return configurationHandler;
    }


    private MessageFeedbackHandler messageFeedbackHandler = new MessageFeedbackHandler();

    public MessageFeedbackHandler getMessageFeedbackHandler() {
        return messageFeedbackHandler;
    }


    private SoundFeedbackHandler soundFeedbackHandler = new SoundFeedbackHandler();

    public SoundFeedbackHandler getSoundFeedbackHandler() {
        return soundFeedbackHandler;
    }


    private UpdateHandler updateHandler = new UpdateHandler();

    public UpdateHandler getUpdateHandler() {
        return updateHandler;
    }

    private HooksHandler hooksHandler = new HooksHandler();

    public HooksHandler getHooksHandler() {
        return hooksHandler;
    }

}
