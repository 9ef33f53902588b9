package pt.cyrerel.qualeatuaonda.gdx.renderer;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import pt.cyrerel.qualeatuaonda.data.DataContainer;
import pt.cyrerel.qualeatuaonda.data.OceanField;
import pt.cyrerel.qualeatuaonda.data.Particle;
import pt.cyrerel.qualeatuaonda.data.Point;
import pt.cyrerel.qualeatuaonda.data.Vector;
import pt.cyrerel.qualeatuaonda.data.WindMotion;

/**
 * The GDX renderer class.
 * Particles are replaced by new ones when their age runs out
 * or when they leave the field.
 *
 */
public class GdxRenderer implements ApplicationListener {
	
	//HELPERS
	private SpriteBatch batch;
	/**
	 * Created on the first render, not in create. It keeps the particle trails from one frame to
	 * the next.
	 */
	private FrameBuffer frameBuffer;
	
	//SPRITES
	private Texture coastTex;
    private Sprite coastSprite;
	private Texture arrowTex;
    private Sprite arrowSprite;
	private TextureRegion[][] splittedWindbarbs;
	private Texture windbarbsTex;
    Texture colorTex;
    Sprite colorTemp;
	
	private Array<Sprite> windKnots = new Array<Sprite>();
    private Texture waveTex;
	private Sprite waveSprite;
	private Sprite clearSprite;
	
	//RENDER STUFFS
	private ShapeRenderer shapeRenderer;
	private TextureRegion region = null;
	
	//A CLEAR SPRITE TO ERASE THE SCREEN
	private Texture screenClearTexture;
	/**
	 * A gray, almost transparent layer drawn over the framebuffer every frame. Old trails fade
	 * over many frames instead of vanishing, which leaves tails behind the particles.
	 */
	private Sprite screenClearSprite;
	
	//TILE_SIZE VARIABLES
	float TILE_SIZE_I, TILE_SIZE_J;

	//INFO BOX VARIABLES
	boolean openBox = false, closeBox = false, drawInfo = false;
	int time = 0;
	/**
	 * Starts off-screen. handleInput overwrites it every frame.
	 */
	private int pointerX = -10, pointerY = -10;
	private BitmapFont font;

    //SCALING IN RELATION TO DEFAULT RESOLUTION
    float X_SCALING = 1f, Y_SCALING = 1f;

	//data containers
    private ArrayList<WindMotion> motions;
    private ArrayList<OceanField> oceans;

    public GdxRenderer(DataContainer data, String baseDirPath) {
        this.motions = data.getAllWindMotions();
        this.oceans = data.getAllOceanFields();
    }
	
	@Override
	public void create () {

        // Scale against the 480x690 reference layout. For example, a 1080-pixel-wide screen gives
        // 1080/480 = 2.25.
        X_SCALING = Gdx.graphics.getWidth()/(float) Global.VIRTUAL_WIDTH;
        Y_SCALING = Gdx.graphics.getHeight()/(float) Global.VIRTUAL_HEIGHT;

		batch = new SpriteBatch();
		
		//-------ShapeRenderer Initializer
		shapeRenderer = new ShapeRenderer();
		//-------
		
		//-------Windbarbs's Assets Initializer
		windbarbsTex = new Texture(Gdx.files.internal("data/all_windbarbs_2.png"));
		windbarbsTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Cuts the sheet into 48x24 cells. The first WINDBARBS_SPRITES cells are used, in row
        // order, so indices 0 to 9 are valid for windKnots.
        splittedWindbarbs = TextureRegion.split(windbarbsTex, 48, 24);

		for (int k = 0; k < Global.WINDBARBS_SPRITES; k++) {
            windKnots.add(new Sprite(splittedWindbarbs[k / splittedWindbarbs[0].length][k % splittedWindbarbs[0].length]));
        }
        //-------
		
		//-------Coast's Asset Initializer
		coastTex = new Texture(Gdx.files.internal("data/coast_2.png"));
		coastTex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        coastSprite = new Sprite(coastTex);
        coastSprite.setSize(coastSprite.getWidth() * X_SCALING, coastSprite.getHeight() * Y_SCALING);
        coastSprite.setPosition(0, 0);
        //-------
        
        //-------ArrowSprite Initializer
		arrowTex = new Texture(Gdx.files.internal("data/arrow_small.png"));
		arrowTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    arrowSprite = new Sprite(arrowTex);
	    //-------

		//-------waveSprite Initializer
		waveTex = new Texture(Gdx.files.internal("data/new_wave_white.png"));
		waveTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    waveSprite = new Sprite(waveTex);
	    waveSprite.setSize(48,32);
	    //-------
		
		//-------screenClear Pixmap
        Pixmap screenClearPixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
        // With alpha 0.01, each pass moves the trails only slightly toward gray.
        screenClearPixmap.setColor(Color.rgba8888(0.3f,0.3f,0.3f,0.01f));//color + alpha
        screenClearPixmap.fill();
        //--------------
        screenClearTexture = new Texture(screenClearPixmap);
        screenClearSprite = new Sprite(screenClearTexture);
        screenClearSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        //-----------
        screenClearPixmap.dispose();
        //-------
        
        //-------Info box initializing string to draw on screen simultaneously with the touch;
        font = new BitmapFont();
        font.getData().setScale(Gdx.graphics.getDensity(), Gdx.graphics.getDensity());
        //-------

        //-------ColorTex Initializer
		colorTex = new Texture(Gdx.files.internal("data/corestemp.png"));
		colorTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		colorTemp = new Sprite(colorTex);
        colorTemp.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        //-------

        //-------TILE_SIZE deppending on the resolution
        TILE_SIZE_I = Global.ANDROID_HEIGHT / Global.ARRAY_SIZE_I;
        TILE_SIZE_J = Global.ANDROID_WIDTH / Global.ARRAY_SIZE_J;
        //-------

	}

	@Override
	public void dispose() {
		batch.dispose();
		coastTex.dispose();
		arrowTex.dispose();
		windbarbsTex.dispose();
		waveTex.dispose();
		colorTex.dispose();
		screenClearTexture.dispose();
		if (frameBuffer != null) frameBuffer.dispose();
		
		shapeRenderer.dispose();
		
		font.dispose();
	}

	@Override
	public void render() {
		// Input is handled first so the pointer and box state apply to this frame.
		handleInput();//Handles input: opens/closes the "Info Box" and tracks the pointer
		initializeFrameBuffer();//Initializes the buffer and the clearSprite to build the two overlaying layers
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// Filled with shapeRenderer before the batch starts, so arrows, waves and coast are drawn
		// on top.
		drawColorMap();//Draws the sqares on Screen

		batch.begin();
		
		if (Global.animatedVisualization == false) {//Will run this during the non-animated visualization
			drawArrows();//Draws the Arrows with direction of the wave & rotation
            coastSprite.draw(batch);
            drawWindbarbs();//Draws the Windbarbs with the information of the wind and the rotation

		} else {//Will run this during the animated visualization
			drawWaves();//Draws the waves with the direction of the wave & rotation - animated
            coastSprite.draw(batch);
		}
		batch.end();
		
		// Runs after batch.end, because animateWind begins the batch again inside the framebuffer,
		// and SpriteBatch refuses a nested begin.
		if (Global.animatedVisualization  == true) {//Displays the particle animation
			animateWind();
		}
		
		//Draw "cursor" cyan circle. Is not drawn once the information box has been closed
		if(closeBox == false){
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	        shapeRenderer.setColor(Color.CYAN);
	        shapeRenderer.circle(pointerX, pointerY, 10);
	        shapeRenderer.end();
		}
		
		//draw a rectangle
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0.3f, 0.3f, 0.3f, 0.5f);
		// Shades the strip right of the map area, which starts at x = ANDROID_WIDTH. Its width is
		// zero when the screen is exactly 480 wide.
		shapeRenderer.rect(Global.ANDROID_WIDTH, 0, Gdx.graphics.getWidth()-Global.ANDROID_WIDTH, Gdx.graphics.getHeight());
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		
		boxAnimation();//Performs a simple animation of the box by sliding it in and out
		
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
	
	//Initializes the frameBuffer, region & clearSprite to display the particle animation
	public void initializeFrameBuffer() {
		// Built once at the screen size of that moment; resize does not rebuild it.
		if (frameBuffer == null) {
			// create framebuffer
			frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888,
					Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);

			// link region
			region = new TextureRegion(frameBuffer.getColorBufferTexture());
			// Framebuffer textures come out upside down relative to SpriteBatch coordinates.
			region.flip(false, true);

			clearSprite = new Sprite(region);
		}
	}
	//Allows the material of the previous frame to be erased and re-drawn on the screen for the animation effect
	public void animateWind() {
		// Order: fade the previous trails, move the particles, draw the new segments into the
		// buffer, then copy the buffer to the screen.
		frameBuffer.begin();
		batch.begin();
		screenClearSprite.draw(batch);
		batch.end();
		
		moveParticles();
		drawParticles();
		// save to framebuffer
		if (frameBuffer != null) {
			frameBuffer.end();
			batch.begin();
			clearSprite.draw(batch);
			batch.end();
		}
	}

	public void handleInput(){
		if (Gdx.input.justTouched() && openBox == false) {
			openBox = true;
			closeBox = false;
		}
 
		// Closes when touching within BOX_WIDTH * X_SCALING of the right edge. This tests the
		// current touch, not the previous frame's pointerX. A first touch there opens and closes in
		// the same frame.
		if ((Gdx.input.justTouched() || Gdx.input.isTouched()) && Gdx.input.getX() > (Gdx.graphics.getWidth() - (Global.BOX_WIDTH * X_SCALING))) {
			openBox = false;
			closeBox = true;
		}
		
		pointerX = Gdx.input.getX();
		// Input Y counts from the top, drawing Y from the bottom.
		pointerY = Gdx.graphics.getHeight() - Gdx.input.getY();

	}
	
	public void drawWaves(){

		// Every WAVE_SPACING-th row and column. Columns are 480/10 = 48 px apart, rows
		// getHeight()/15 apart.
		for(int i = 0; i< Global.ARRAY_SIZE_I; i+=Global.WAVE_SPACING){
			for(int j=0; j< Global.ARRAY_SIZE_J; j+=Global.WAVE_SPACING){
				
				float wH = oceans.get(Global.currentDateSet).getField()[i][j].getWaveHeight();
				
				if (wH > 0) {
					waveSprite.setPosition((Global.ANDROID_WIDTH/Global.ARRAY_SIZE_J)*j, (Gdx.graphics.getHeight()/Global.ARRAY_SIZE_I)*i);
					waveSprite.setOrigin(waveSprite.getWidth()/2, waveSprite.getHeight()/2);//Makes the wave rotate around the local point
					waveSprite.setScale(Utils.getWaveScaling(wH) * X_SCALING, Utils.getWaveScaling(wH) * Y_SCALING);
					waveSprite.setRotation(oceans.get(Global.currentDateSet).getField()[i][j].getWaveRotation());
					waveSprite.draw(batch);
					
				}
			}
		}
	}
	
	public void drawArrows(){
		
		arrowSprite.setScale(1.1f);
		
		for(int i = 0; i< Global.ARRAY_SIZE_I; i+=Global.WAVE_SPACING){
			for(int j=0; j< Global.ARRAY_SIZE_J; j+=Global.WAVE_SPACING){
				
				if(oceans.get(Global.currentDateSet).getField()[i][j].getWaveHeight()>0){
					arrowSprite.setPosition((Global.ANDROID_WIDTH/Global.ARRAY_SIZE_J)*j, (Gdx.graphics.getHeight()/Global.ARRAY_SIZE_I)*i);
					arrowSprite.setOrigin(arrowSprite.getWidth()/2, arrowSprite.getHeight()/2);//makes the arrow rotate around the local point
					arrowSprite.setScale(X_SCALING, Y_SCALING);
					arrowSprite.setRotation(oceans.get(Global.currentDateSet).getField()[i][j].getWaveRotation());
					arrowSprite.draw(batch);
				}
			}
		}
	}
	
	
	public void drawWindbarbs(){
		
		float windSpeed;
		int selectedWindbarb;
		
		// Every third cell starting at row 1: rows 1, 4, 7, 10 and 13, columns 0, 3, 6 and 9.
		for(int i = 1; i< Global.ARRAY_SIZE_I; i+=3){
			for(int j=0; j< Global.ARRAY_SIZE_J; j+=3){
				
				windSpeed = (float) motions.get(Global.currentDateSet).getField().getField()[i][j].getLength();
				selectedWindbarb = Utils.getWindBarb(windSpeed);
				
				// A negative index from getWindBarb means no barb is drawn for that speed.
				if(selectedWindbarb >= 0){
					windKnots.get(selectedWindbarb).setPosition((Global.ANDROID_WIDTH/Global.ARRAY_SIZE_J)*j, (Gdx.graphics.getHeight()/Global.ARRAY_SIZE_I)*i);
					windKnots.get(selectedWindbarb).setOrigin(windKnots.get(selectedWindbarb).getWidth()/2, windKnots.get(selectedWindbarb).getHeight()/2);//makes the windbarb rotate around the local point
					windKnots.get(selectedWindbarb).setScale(X_SCALING, Y_SCALING);
					windKnots.get(selectedWindbarb).setRotation((float)motions.get(Global.currentDateSet).getField().getField()[i][j].getAngle());
					windKnots.get(selectedWindbarb).draw(batch);
				}
			}
		}
	}
	
	public void drawColorMap() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		for (int i = 0; i < Global.ARRAY_SIZE_I; i++) {
			for (int j = 0; j < Global.ARRAY_SIZE_J; j++) {
				shapeRenderer.setColor(Utils.getWaveHeightColor(oceans.get(Global.currentDateSet).getField()[i][j].getWaveHeight()));
                shapeRenderer.rect(TILE_SIZE_J * (j), TILE_SIZE_I * (i), TILE_SIZE_J, TILE_SIZE_I);
			}
		}
		
		shapeRenderer.end();
	}
	
	public void moveParticles() {
        for (int i = 0; i < motions.get(Global.currentDateSet).getWindParticles().size(); i++) {
            Particle particle = motions.get(Global.currentDateSet).getWindParticles().get(i);

			// A particle moves while its age is positive and it is inside the field. Otherwise it
			// is replaced in the same list slot.
			if (particle.getAge() > 0
                    && motions.get(Global.currentDateSet).getField().inBounds(particle.getX(), particle.getY())) {
                Vector windVector = motions.get(Global.currentDateSet).getField().getValue(particle.getX(), particle.getY());

				double pX = particle.getX();
				double pY = particle.getY();
				double pAge = particle.getAge();

                // For example, wind (5, -2) moves the particle by 1.0 and -0.4.
                pX += Global.SPEED * windVector.getX();
                pY += Global.SPEED * windVector.getY();
				pAge--;
										
				particle.setX(pX);
		        particle.setY(pY);
		        particle.setAge(pAge);
			    particle.setCurrentSpeed(windVector.getLength());
				
			} else {
                Particle newParticle = motions.get(Global.currentDateSet).createParticle();
                motions.get(Global.currentDateSet).getWindParticles().set(i, newParticle);
			}
		}
	}
	
	public void drawParticles() {
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		
		 for(int i=0; i< motions.get(Global.currentDateSet).getWindParticles().size(); i++) {
			 Particle particle = motions.get(Global.currentDateSet).getWindParticles().get(i);
				
			if (!motions.get(Global.currentDateSet).getField().inBounds(particle.getX(), particle.getY())) {
				// A negative age makes the next moveParticles pass replace it.
				particle.setAge(-2);
			 } 
			 else {
				 // An oldX of -1 means no previous position, so a new particle draws its first
				 // segment only on the following frame.
				 if (particle.getOldX() != -1) {
					 float alpha = Utils.getWindIntensityColor(particle.getCurrentSpeed());
					 shapeRenderer.setColor(0.95f, 0.95f, 0.95f, alpha);
					 shapeRenderer.line((float)particle.getOldX(), (float)particle.getOldY(), (float)particle.getX(), (float)particle.getY());
				 }
					
				 particle.setOldX(particle.getX()); 
				 particle.setOldY(particle.getY());
			}   
		 }
		
		// Set before end(), which flushes the lines, so the width applies to this frame's
		// segments.
		Gdx.gl20.glLineWidth(Global.LINEWIDTH);
		shapeRenderer.end();
	}
	
	
	/**
	 * time goes 0 to BOX_WIDTH (100) in steps of 10, so opening takes 10 frames. The info text is
	 * drawn only once the box is fully open.
	 */
	public void boxAnimation() {
		if(openBox == true){
			if(time < Global.BOX_WIDTH) {
				time += 10;
				drawInfoBox(time, false);
			} else {
				drawInfoBox(time, true);
			}
		} else if (closeBox == true) {
			// Closing stops drawing once time reaches 0.
			if (time > 0) {
				time -= 10;
				drawInfoBox(time, false);
			}
		}
	}
	
	public void drawInfoBox(int position, boolean drawInfo){
		//draws a rectangle
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0, 0, 0, 0.5f);
		// The box's left edge is width minus position * X_SCALING. At position 100 the whole
		// BOX_WIDTH is on screen.
		shapeRenderer.rect(Gdx.graphics.getWidth() - (position * X_SCALING), 0, (Global.BOX_WIDTH * X_SCALING), Gdx.graphics.getHeight());
		shapeRenderer.end();
		
		if(drawInfo == true){
			
			batch.begin();
			
			Point coordinates = Utils.pixelToCoordinate(pointerX, pointerY, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

			font.draw(batch, Utils.coordinateFormatter(coordinates.getX(), true), 395 * X_SCALING, 670 * Y_SCALING); 
			font.draw(batch, Utils.coordinateFormatter(coordinates.getY(), false), 395 * X_SCALING, 650 * Y_SCALING);
			
			// IQS is shown for any pointer position; wind and wave only inside the map area.
			Double iqs = oceans.get(Global.currentDateSet).getValue(pointerX, pointerY).getIqs();

			font.draw(batch, "IQS: "+iqs, 395 * X_SCALING, 630 * Y_SCALING); 
			
			if (pointerX < Global.ANDROID_WIDTH && pointerY < Global.ANDROID_HEIGHT) {
				
				// Rounded to two decimals, for example 3.14159 becomes 3.14.
				float windSpeed = (float) (Math.round(motions.get(Global.currentDateSet).getField().getValue(pointerX, pointerY).getLength()*100)/100.0);

				if(windSpeed > 0){
					font.draw(batch, "Vento:", 395 * X_SCALING, 610 * Y_SCALING);
					
					arrowSprite.setScale(0.6f);
					arrowSprite.setPosition(390 * X_SCALING, 565 * Y_SCALING);
					arrowSprite.setOrigin(arrowSprite.getWidth()/2, arrowSprite.getHeight()/2);//makes the arrow rotate around the local point
					int rotation = (int) motions.get(Global.currentDateSet).getField().getValue(pointerX, pointerY).getAngle();
					arrowSprite.setRotation(rotation);
					arrowSprite.draw(batch);
					
					font.draw(batch, windSpeed + " m/s ", 395 * X_SCALING, 550 * Y_SCALING);
				}
				
				// Rounded to one decimal. Wave details appear only when the rounded height is
				// above 0.3.
				float waveHeight = (float) (Math.round(oceans.get(Global.currentDateSet).getValue(pointerX, pointerY).getWaveHeight()*10) / 10.0);
                if(waveHeight > 0.3){
                
					font.draw(batch, "Onda:", 395 * X_SCALING, 510 * Y_SCALING); 
					font.draw(batch, waveHeight+" m", 395 * X_SCALING, 490 * Y_SCALING);
					font.draw(batch, "Período:", 395 * X_SCALING, 450 * Y_SCALING);
					int wavePeriod = (int) Math.floor(oceans.get(Global.currentDateSet).getValue(pointerX, pointerY).getWavePeriod());
					font.draw(batch, wavePeriod+" s", 395 * X_SCALING, 430 * Y_SCALING);
					
				}
			}
			
			batch.end();
		}
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

}
