/*
 * Each timer tick steps nine of TrackLayer's static sprites to their next frame, then scrolls the
 * held track layer. The sprites are read from static fields, so createSprites must run before the
 * first tick.
 */
package unnamed;

import java.util.TimerTask;

/**
 * Animation task. Advances the track sprites' frames and scrolls the track.
 */
final class AnimationTask extends TimerTask{
    
    /** Track layer object */
    private TrackLayer trackLayer;

    public AnimationTask(TrackLayer t){
        trackLayer = t;
    }

    public final void run(){
       TrackLayer.customerSprite.nextFrame();
       TrackLayer.car1Sprite.nextFrame();
       TrackLayer.car2Sprite.nextFrame();
       TrackLayer.car3Sprite.nextFrame();
       TrackLayer.car4Sprite.nextFrame();
       TrackLayer.coinSprite.nextFrame();
       TrackLayer.giftSprite.nextFrame();
       TrackLayer.customerTagSprite.nextFrame();
       TrackLayer.giftTagSprite.nextFrame();       
       trackLayer.scroll();
    }
}
