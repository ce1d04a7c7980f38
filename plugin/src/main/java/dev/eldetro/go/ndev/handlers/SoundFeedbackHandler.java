/*
 * Plays a configured sound to a player. The sound key is looked up in the cache handler's sound
 * map, the entry's name is resolved through XSound, and the entry's volume and pitch are applied.
 * If the sound can't be resolved, the message handler sends ERROR_SOUND to the console.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import com.cryptomorin.xseries.XSound;

import java.util.Optional;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundFeedbackHandler {

    public void playSound(GappleOptions main, CommandSender cms, String sound) {
        if (!(cms instanceof Player)) {
            return; // Only players should play sounds
        }

        Player p = (Player) cms;

        try {
            // A key with no entry makes get return null; the NullPointerException is caught below
            // and reported as ERROR_SOUND.
            if (main.getNHandler().getCacheHandler().getSoundMap().get(sound).getEnabled()) {
                String soundName = main.getNHandler().getCacheHandler().getSoundMap().get(sound).getName();
                
                // Find the matching XSound
                Optional<XSound> xSoundOptional = XSound.matchXSound(soundName);
                
                if (xSoundOptional.isPresent()) {
                    Sound soundEnum = xSoundOptional.get().parseSound();
                    
                    // A sound that XSound matches but parseSound returns null for is reported the
                    // same way as a name that does not match at all.
                    if (soundEnum != null) {
                        // Play the sound
                        p.playSound(p.getLocation(), soundEnum, 
                            main.getNHandler().getCacheHandler().getSoundMap().get(sound).getVolume(),
                            main.getNHandler().getCacheHandler().getSoundMap().get(sound).getPitch());
                    } else {
                        // The report names the map key in upper case, not the configured sound
                        // name that failed to resolve.
                        main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
                    }
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
                }
            }
        } catch (Exception ex) {
            // Any failure while resolving or playing the sound is reported to the console
            main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
        }
    }
}
