package dev.eldetro.go.ndev.objects;

/**
 * Holds one sound's settings from the sounds file. With no constructor, every field stays unset
 * until its setter runs.
 */
public class SoundObject {

    private Boolean enabled;
    private String name;
    private float volume;
    private float pitch;

    // Getters
    public Boolean getEnabled() { return enabled; }

    public String getName() { return name; }

    public float getVolume() { return volume; }

    public float getPitch() { return pitch; }

    // Setters
    public void setEnabled(Boolean enabled) { this.enabled = enabled; }

    public void setName(String name) { this.name = name; }

    public void setVolume(float volume) { this.volume = volume; }

    public void setPitch(float pitch) { this.pitch = pitch; }

}
