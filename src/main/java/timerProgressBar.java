import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JProgressBar;

public class timerProgressBar extends JProgressBar {

    /**
     * Repaints at once, so a new background color shows straight away.
     */
    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        repaint();
    }

    /*
     * Paints through the UI delegate on a copy of the graphics context.
     */
    @Override
    public void paintComponent(Graphics g) {
        if (ui != null) {
            Graphics scratchGraphics = (g == null) ? null : g.create();
            try {
                ui.update(scratchGraphics, this);
            } finally {
                scratchGraphics.dispose();
            }
        }
    }
}
