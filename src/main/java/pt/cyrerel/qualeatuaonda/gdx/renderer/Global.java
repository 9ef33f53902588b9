package pt.cyrerel.qualeatuaonda.gdx.renderer;

/**
 * Global class to store constants
 * 
 *
 */
public class Global {

    /**
     * A grid of 15 rows by 10 columns. On a 480x690 area each tile is 48x46 px.
     */
    public static final int ARRAY_SIZE_I = 15;
    public static final int ARRAY_SIZE_J = 10;

	/**
	 * Only every second row and column gets a wave or arrow.
	 */
	public static final int WAVE_SPACING = 2;
	
	//RESOLUTION of the screen
	public static int ANDROID_WIDTH = 480;
    /**
     * Not final. The renderer reads these in create to size the tiles and in render to bound the
     * map area.
     */
    public static int ANDROID_HEIGHT = 690;
    public static final int VIRTUAL_WIDTH = 480;
    public static final int VIRTUAL_HEIGHT = 690;
	
	//Particle characteristics. Age - determines the time of existence of a particle; NUM_Particle - how many particles are intialized
	public static final int AGE = 100;
	public static final int NUM_PARTICLES = 300;
	public static final float SPEED = 0.2f;
	
	//Number of Wind barbs
	public static final int WINDBARBS_SPRITES = 10;
	
	public static final float S0 = 0.3f;
	public static final float S1 = 0.4f;
	public static final float S2 = 0.5f;
	public static final float S3 = 0.6f;
	public static final float S4 = 0.7f;
	public static final float S5 = 0.8f;
	public static final float S6 = 0.9f;
	public static final float S7 = 1.0f;
	public static final float S8 = 1.1f;
	public static final float S9 = 1.2f;
	public static final float S10 = 1.3f;
	public static final float S11 = 1.4f;
	public static final float S12 = 1.5f;
	public static final float S13 = 1.6f;
	public static final float S14 = 1.7f;
	
	public static final int BOX_WIDTH = 100;
	public static final float LINEWIDTH = 3f;
	
	//Flag to switch between visualizations
	public static boolean animatedVisualization = true;
	
	//current dataset
	public static int currentDateSet = 0;
}
