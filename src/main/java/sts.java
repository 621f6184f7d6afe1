/*
 * Loads one sound file into a Clip and starts it without waiting for it to finish. A listener
 * closes the clip when playback stops, which releases its audio line. Any loading or line error is
 * logged and no sound plays.
 */
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

//plays the alarm sound
public class sts {

    static void playSound(String fileName) {
        // Try-with-resources closes the input stream after open has loaded its data into the clip,
        // so playback is unaffected.
        try (AudioInputStream audioInput = AudioSystem.getAudioInputStream(new File(fileName))) {
            final Clip clip = AudioSystem.getClip();
            // The listener is added before start so the STOP event cannot be missed.
            clip.addLineListener(new LineListener() {
                public void update(LineEvent event) {
                    if (event.getType() == LineEvent.Type.STOP) {
                        clip.close();
                    }
                }
            });
            clip.open(audioInput);
            // start returns at once; playback goes on in the background.
            clip.start();
        } catch (UnsupportedAudioFileException | IOException | LineUnavailableException | IllegalArgumentException ex) {
            // IllegalArgumentException: no audio line on this machine
            Logger.getLogger(sts.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
