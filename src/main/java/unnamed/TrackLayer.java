/*
 * Scrolls a three-lane track built from a grid of cell codes, drawing the car, tag, customer,
 * coin, gift and end-marker sprites the codes stand for and applying the player's collisions with
 * them. The constructor copies level 1's grid; loadImages, createSprites and startAnimation must
 * follow before paint, since paint and AnimationTask read the static sprites. AnimationTask lowers
 * scrollX every 50 ms through scroll, and paint places column 0 at scrollX, so the grid slides
 * left. paint clears or rewrites cells as objects are collected or served, and advanceLevel resets
 * positions and copies the next level's grid.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TrackLayer
{

    //Used for retrieving class objects

    private MainPackage.GameState gameState;
    
    /** Images for game objects */
    private Image car1Image, car2Image, car3Image, car4Image, giftImage, coinImage;
    
    /** Tag and customer images */
    private Image giftTagImage, customerTagImage, customerImage;
    private Image sparkleImage;

    /**
     * End-marker images for fewer than three and for three or more served customers, each a single
     * frame scaled to 0.55625 of screen width and height.
     */
    private Image deliveryFailedImage;    
    private Image deliverySuccessImage;
    
    
    /** Sprites used for game play */    
    public static Sprite car1Sprite, car2Sprite, car3Sprite, car4Sprite, giftSprite, coinSprite, giftTagSprite, customerTagSprite, customerSprite;
    /**
     * resetPositions hides this sprite and moves it to the player, so it must exist before
     * resetPositions runs.
     */
    private static Sprite sparkleSprite;    
    private static Sprite deliveryFailedSprite;
    private static Sprite deliverySuccessSprite;
    /** Animation timer */
    private Timer animationTimer;    
    
        
    //Two dimensional array to store locations of game objects
    private int[][] layout;

    /**
     * Horizontal offset of grid column 0; starts at 0, only decreases through scroll, and goes
     * back to 0 in resetPositions and advanceLevel.
     */
    public static int scrollX = 0;

    
    //Used for displaying game objects
    private static int drawX, nextSpawnX, cursor, drawY, tileWidth;
    /**
     * Customers served since the last reset; an end marker shows the success image only when this
     * is at least 3.
     */
    private static int completedCount = 0;
    /**
     * Only the grid is set up here; images and sprites stay null until loadImages and
     * createSprites run.
     */
    public TrackLayer(MainPackage.GameState gameState)
    {
        this.gameState = gameState;
        cursor   = 0;
        // Rows are the three lanes and columns the 300 positions along the track, the sizes
        // loadLayout and paint assume.
        layout   = new int[3][300];
        loadLayout(LevelData.level1);

    }

    //This method used for reading the array file
    public final void loadLayout(final int[][] source)
    {
        // Copies cell by cell instead of keeping the reference because paint overwrites cells as
        // objects are taken, so the LevelData arrays keep their objects for a later load. source
        // must be at least 3 by 300.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 300; j++) {
                layout[i][j] = source[i][j];
            }
        }
    }

    public final void loadImages()
    {
        // decorators

        try {
            
            // If the sparkle or either end-marker image fails, the outer catch skips every image
            // after it; each inner try lets only its own group fail.
            sparkleImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/sparkle.png"), (int) (gameState.screenWidth * 0.159375), (int) (gameState.screenHeight * 0.19166666666666668));

            deliveryFailedImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/decorator/delivery-failed.png"), (int) (gameState.screenWidth * 0.55625), (int) (gameState.screenHeight * 0.55625));

            deliverySuccessImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/decorator/delivery-success.png"), (int) (gameState.screenWidth * 0.55625), (int) (gameState.screenHeight * 0.55625));

            try {
                // The coin frame width is rounded down to a multiple of 4 and the strip made four
                // frames wide. At 240 px wide, 22.5 becomes 22, then 20, giving an 80 px strip of
                // 20 px frames.
                int i = (int) (gameState.screenWidth*0.09375);
                int j = (int) (gameState.screenHeight*0.125);
                if (i % 4 != 0) {
                    i = i - i % 4;
                }
                coinImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/coin.png"), i << 2, j);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Three-frame customer strip; at 320 px wide, 80 is cut to 78, giving a 234 px
                // strip of 78 px frames.
                int i = (int) (gameState.screenWidth*0.25);
                int j = (int) (gameState.screenHeight*0.3333333333333333);
                if (i % 3 != 0) {
                    i = i - i % 3;
                }
                customerImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/customer1.png"), i * 3, j);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Both tags, and the cars below, use two frames of one size; at 240 px wide, 75 is
                // cut to 74, giving a 148 px strip.
                int i = (int) (gameState.screenWidth*0.3125);
                int j = (int) (gameState.screenHeight*0.25);
                if (i % 2 != 0) {
                    i = i - i % 2;
                }
                giftTagImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/giftTag.png"), i << 1, j);
                customerTagImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/customer_tag.png"), i << 1, j);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // cars
            try {
                int i = (int) (gameState.screenWidth*0.3125);
                int j = (int) (gameState.screenHeight*0.25);
                if (i % 2 != 0) {
                    i = i - i % 2;
                }
                car1Image = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/car1.png"), i << 1, j);
                car2Image = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/car2.png"), i << 1, j);
                car3Image = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/car3.png"), i << 1, j);
                car4Image = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/car4.png"), i << 1, j);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // collectables

            try {
                // Three-frame gift strip; at 240 px wide each frame is 30 px and the strip 90 px.
                int i = (int) (gameState.screenWidth*0.125);
                int j = (int) (gameState.screenHeight*0.16666666666666663);
                if (i % 3 != 0) {
                    i = i - i % 3;
                }
                giftImage = MainPackage.ImageScaler.scale(Image.createImage("/res/item/gameObjects/gift.png"), i * 3, j);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Creates sprite objects for use in game play.
     */
    public final void createSprites(){

        // Each frame width is the strip width divided by the frame count chosen in loadImages: 2
        // for cars and tags, 4 for the coin, 3 for gift and customer, 1 for sparkle and end
        // markers. Every image must have loaded, because each getWidth call needs a non-null
        // image.
        sparkleSprite=new Sprite(sparkleImage,sparkleImage.getWidth(),sparkleImage.getHeight());
        car1Sprite=new Sprite(car1Image,car1Image.getWidth()/2,car1Image.getHeight());
        car2Sprite=new Sprite(car2Image,car2Image.getWidth()/2,car2Image.getHeight());
        car3Sprite=new Sprite(car3Image,car3Image.getWidth()/2,car3Image.getHeight());
        car4Sprite = new Sprite(car4Image, car4Image.getWidth() / 2, car4Image.getHeight());
        coinSprite=new Sprite(coinImage,coinImage.getWidth()/4,coinImage.getHeight());
        giftSprite=new Sprite(giftImage,giftImage.getWidth()/3,giftImage.getHeight());
        customerSprite = new Sprite(customerImage, customerImage.getWidth() / 3, customerImage.getHeight());
        giftTagSprite=new Sprite(giftTagImage,giftTagImage.getWidth()/2,giftTagImage.getHeight());
        customerTagSprite = new Sprite(customerTagImage, customerTagImage.getWidth() / 2, customerTagImage.getHeight());
        deliveryFailedSprite = new Sprite(deliveryFailedImage, deliveryFailedImage.getWidth(), deliveryFailedImage.getHeight());
        deliverySuccessSprite = new Sprite(deliverySuccessImage, deliverySuccessImage.getWidth(), deliverySuccessImage.getHeight());
        
        //Reset all sprite and player positions
        resetPositions();
    }

    /**
     * Starts the animation thread.
     */
    public final void startAnimation(){

        // The null check keeps repeated calls from starting a second timer; the task first runs
        // after 50 ms, then every 50 ms on the timer's thread.
        if(animationTimer==null){
            animationTimer=new Timer();
            animationTimer.schedule(new AnimationTask(this), 50L, 50L);
        }
    }

    /**
     * Resets sprite and player positions.
     */
    public final void resetPositions()
    {

        scrollX=0;
        drawX=0;
        // The top lane is a fifth of the screen height down, 48 at 240 px high; paint steps down
        // by the same amount, giving lanes at 48, 96 and 144.
        drawY= gameState.screenHeight / 5;
        sparkleSprite.setVisible(false);
        sparkleSprite.setPosition(Player.x, Player.y);
        completedCount=0;
        
    }

    /**
     * Loads the next level's layout array.
     */
    public final synchronized void advanceLevel()
    {        
        // With a current save slot the game goes to menu state 3 and play state 0, otherwise to
        // menu state 1 and play state 1.
        if(MainPackage.SaveSlot.current!=null)
        {
            MainPackage.GameState.menuState = 3;
            MainPackage.GameState.playState = 0;
        }
        else
        {
            MainPackage.GameState.menuState = 1;
            MainPackage.GameState.playState = 1;
        }
        // This method shares its lock with scroll, so a timer tick cannot move scrollX while
        // positions and the background are reset.
        resetPositions();
        
         gameState.background.reset();
        scrollX = 0;
        
         // Advancing from level 1 or 2 loads the next grid; any other new level keeps the current
         // grid and sets play state 5.
         MainPackage.GameState.currentLevel=MainPackage.GameState.currentLevel+1;                 
         System.out.println("llellejklkjfdglk=="+MainPackage.GameState.currentLevel);
         switch(MainPackage.GameState.currentLevel)
         {            
             case 2:
                 {
                      // unlockedLevel is only raised, so replaying an earlier level keeps a higher
                      // unlock; the save under the key level runs either way.
                      if(MainPackage.GameState.unlockedLevel==1)
                          MainPackage.GameState.unlockedLevel=2;
                           MainPackage.Preferences.put("level", ""+MainPackage.GameState.unlockedLevel);
                        loadLayout(LevelData.level2);
                 }
                      break;
             case 3:
                 {
                     
                    if(MainPackage.GameState.unlockedLevel==2)
                        MainPackage.GameState.unlockedLevel=3;
                     MainPackage.Preferences.put("level",""+ MainPackage.GameState.unlockedLevel);
                    loadLayout(LevelData.level3);
                 }
             break;
             default:{
                       MainPackage.GameState.playState=5;
             }
        }
        
    
    
    }

    /**
     * Paints tracks, objects and tags to screen.
     * @param g the graphic object
     */
    public final void paint(Graphics g){        
        // Column 0 is drawn at scrollX and each later column one step to its right, so as scrollX
        // falls, higher columns enter from the right edge.
        drawX=scrollX;
        if( gameState.screenWidth == 320)
        {
            tileWidth=24;
        }
        else{
                tileWidth=64;
                
                }
        if(nextSpawnX<300)
            nextSpawnX= 3 + gameState.screenWidth / tileWidth;
       // Past level 3 nothing is drawn and play state 5 is set on each paint.
       if(MainPackage.GameState.currentLevel<4) {    
        // The grid is walked column by column, each column from the top row down. Every column is
        // visited on each paint, including those off screen. The indicator is shown again here,
        // so a delivery hides it until the next paint.
        Indicator.sprite.setVisible(true);
        for(int i=0;i<300;i++){
            for(int j=0;j<3;j++){
                 // Codes 1 to 4 are the cars: while the player's horizontal span overlaps the
                 // car's left half and its vertical midpoint lies strictly inside the car's
                 // height, each paint pushes the player up 5 px.
                 if(layout[j][i]==1){
                     car1Sprite.setPosition(drawX, drawY);
                     car1Sprite.paint(g);
                    // With a car at x 100 and 74 px frames, the player touches it when its right
                    // edge is at least 100 and its left edge at most 137.
                    if(Player.x + Player.sprite.getWidth() >= car1Sprite.getX() && Player.x <= car1Sprite.getX() + car1Sprite.getWidth() / 2 && Player.y + Player.sprite.getHeight() / 2 > car1Sprite.getY() && Player.y + Player.sprite.getHeight() / 2 < car1Sprite.getY() + car1Sprite.getHeight()) {
                         sparkleSprite.setVisible(true);
                         Player.y -=5;
                                }
                         sparkleSprite.setVisible(false);
                    }
                 if(layout[j][i]==2){
                     car2Sprite.setPosition(drawX, drawY);
                     car2Sprite.paint(g);
                    if(Player.x + Player.sprite.getWidth() >= car2Sprite.getX() && Player.x <= car2Sprite.getX() + car2Sprite.getWidth() / 2 && Player.y + Player.sprite.getHeight() / 2 > car2Sprite.getY() && Player.y + Player.sprite.getHeight() / 2 < car2Sprite.getY() + car2Sprite.getHeight()) {
                         sparkleSprite.setVisible(true);
                         Player.y -=5;
                                }
                         sparkleSprite.setVisible(false);
                    }
                 if(layout[j][i]==3){
                     car3Sprite.setPosition(drawX, drawY);
                     car3Sprite.paint(g);
                    if(Player.x + Player.sprite.getWidth() >= car3Sprite.getX() && Player.x <= car3Sprite.getX() + car3Sprite.getWidth() / 2 && Player.y + Player.sprite.getHeight() / 2 > car3Sprite.getY() && Player.y + Player.sprite.getHeight() / 2 < car3Sprite.getY() + car3Sprite.getHeight()) {
                         sparkleSprite.setVisible(true);
                         Player.y -=5;
                                }
                         sparkleSprite.setVisible(false);
                    }
                  if(layout[j][i]==4){
                     car4Sprite.setPosition(drawX, drawY);
                     car4Sprite.paint(g);
                    if(Player.x + Player.sprite.getWidth() >= car4Sprite.getX() && Player.x <= car4Sprite.getX() + car4Sprite.getWidth() / 2 && Player.y + Player.sprite.getHeight() / 2 > car4Sprite.getY() && Player.y + Player.sprite.getHeight() / 2 < car4Sprite.getY() + car4Sprite.getHeight()) {
                         sparkleSprite.setVisible(true);
                         Player.y -=5;
                                }
                         sparkleSprite.setVisible(false);
                    }
                 // Tags show until their x reaches the screen width minus two frame widths, then
                 // the cell is cleared; at 240 px wide with 74 px frames that is x at or below 92.
                 if(layout[j][i]==5){
                     customerTagSprite.setPosition(drawX, drawY);
                     customerTagSprite.paint(g);                    
                    if (customerTagSprite.getX() <= gameState.screenWidth - (customerTagSprite.getWidth() << 1))
                    {                  
                         layout[j][i]=0;
                    }
                 }
                 if(layout[j][i]==6){
                    giftTagSprite.setPosition(drawX, drawY);
                    giftTagSprite.paint(g);                    
                    if (giftTagSprite.getX() <= gameState.screenWidth - (giftTagSprite.getWidth() << 1))
                    {                  
                        layout[j][i]=0;
                    }
                 }
                 if(layout[j][i]==7){
                     // Customers are drawn a third of their height above the lane's y; a served
                     // customer (7) is only drawn, with no collision check.
                     customerSprite.setPosition(drawX, drawY-customerSprite.getHeight()/3);
                     customerSprite.paint(g);
                 }
                 if(layout[j][i]==8){
                     customerSprite.setPosition(drawX, drawY-customerSprite.getHeight()/3);
                     customerSprite.paint(g);
                     
                    // This is a pixel-level check against the indicator. The cell becomes a served
                    // customer (7), so each customer counts once.
                    if(customerSprite.collidesWith(Indicator.sprite, true)) {
                            
                         Indicator.sprite.setVisible(false);
                                layout[j][i]=7;
                                completedCount=completedCount+1;
                                System.out.println("WEll Done....."+completedCount);   
                    }
                 }
                 if(layout[j][i]==9) {
                     coinSprite.setPosition(drawX, drawY);
                     coinSprite.paint(g);
                    // Coins and gifts use a pixel-level test with the player; clearing the cell
                    // makes each count once, and the sound plays only when sound is on.
                    if(Player.sprite.collidesWith(coinSprite,true)){                 
                       
                         layout[j][i]=0;
                         if(MainPackage.GameState.soundOn)
                         {
                             gameState.playCoinSound();
                         }
                         MainPackage.GameState.coins+=1;                      
                        
                    }
                 }
                 if(layout[j][i]==10){
                    giftSprite.setPosition(drawX, drawY);
                    giftSprite.paint(g);
                    if(Player.sprite.collidesWith(giftSprite,true)){
                         
                         layout[j][i]=0;
                         MainPackage.GameState.gifts+=1;
                       
                    }
                 }
                 if(layout[j][i]==12){
                    giftSprite.setPosition(drawX, drawY);
                    giftSprite.paint(g);
                    if(Player.sprite.collidesWith(giftSprite,true)){
                                               
                        layout[j][i]=0;
                        MainPackage.GameState.gifts+=1;
                       
                    }
                 }
              
                 // Both end-marker sprites are placed at the cell, and the count of served
                 // customers picks which one is drawn and can be touched.
                 if(layout[j][i]==13)
                 {
                         deliveryFailedSprite.setPosition(drawX, drawY);
                         deliverySuccessSprite.setPosition(drawX, drawY);
                                if(completedCount>=3)
                                {
                                    deliverySuccessSprite.paint(g);
                                    if(Player.sprite.collidesWith(deliverySuccessSprite,true)){
                                               
                                    layout[j][i]=0;
                                    // Touching success clears the cell; levels 1 and 2 go to play
                                    // state 4, level 3 to play state 5.
                                    if(MainPackage.GameState.currentLevel < 3)
                                    {
                                        MainPackage.GameState.playState=4;
                                    }
                                    else
                                    {
                                         MainPackage.GameState.playState=5;
                                    }
                                   
                                    }
                                }
                                else
                                {
                                      deliveryFailedSprite.paint(g);
                                       if(Player.sprite.collidesWith(deliveryFailedSprite,true)){
                                               
                                        layout[j][i]=0;
                                         MainPackage.GameState.playState=3;
                                         MainPackage.GameState.deliveryFailed=true;
                                       
                                    }
                                }
                  }
                // One lane down per row; after three rows y returns to the top lane and x moves
                // one column right.
                drawY += gameState.screenHeight / 5;
            }
            drawY= gameState.screenHeight / 5;
            // Column spacing comes from the screen height: at 240 px high each column sits 30 px
            // right of the last.
            drawX=drawX+gameState.screenHeight/8;
        }
      }
       else
          {
            MainPackage.GameState.playState=5;
          }

    }
    
    /**
     * Scrolls the track from right to left
     */
    public final synchronized void scroll(){
        // Called every 50 ms by AnimationTask, so the track moves 12 px a tick (240 px a second)
        // on screens up to 240 px high, and 40 px a tick (800 px a second) on taller ones. At 240
        // px high with 30 px columns, one column passes every 2.5 ticks.
        if(gameState.screenHeight<=240)
        {
            scrollX-= 12;
        }
        else
        {
            scrollX-= 40;
        }

    }

    

}
