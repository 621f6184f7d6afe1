/**
 * Settings block: two flags, one modifier byte, then twelve shorts. The shorts are red, green,
 * blue and alpha for the countdown, the timer and the background. Values are kept as given, with
 * no range check.
 */
public class stfSettings {
    /* startup: whether to initialize on application startup
     * corner: whether to set the position in the default position or the bottom right corner
     * mod: the keyboard shortcut modifier combination to initialize the timer
     */
    public boolean onStartup, corner;
    public byte mod;
    public short countdown_red, countdown_green, countdown_blue, countdown_alpha, 
      timer_red, timer_green, timer_blue, timer_alpha,
      background_red, background_green, background_blue, background_alpha;
    
    public stfSettings(boolean sUp, boolean corner, byte mod, short cr,
    short cg, short cb, short ca, short tr, short tg, short tb, short ta, 
    short bgr, short bgg, short bgb, short bga)
    {
	this.onStartup = sUp;
	this.corner = corner;
	this.mod = mod;
	
	this.countdown_red = cr;
	this.countdown_green = cg;
	this.countdown_blue = cb;
	this.countdown_alpha = ca;
	
	this.timer_red = tr;
	this.timer_green = tg;
	this.timer_blue = tb;
	this.timer_alpha = ta;
	
	this.background_red = bgr;
	this.background_green = bgg;
	this.background_blue = bgb;
	this.background_alpha = bga;
    }
}
