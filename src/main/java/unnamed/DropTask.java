package unnamed;

import java.util.TimerTask;

/**
 * Drop timer task. Moves the dropper's two x positions left and wraps them back.
 */
final class DropTask extends TimerTask{    
    
    /** Dropper object */
    private Dropper dropper;

    public DropTask(Dropper d){
        dropper = d;
    }

    public final void run(){
      synchronized(dropper){

        // This is the same loop as JumpTask at half the speed. At 320 wide, firstX reaches -321
        // after 107 steps, then both reset to 0 and width.
        if(dropper.firstX<=0&&dropper.firstX>=-MainPackage.ScreenConfig.width){
            if(MainPackage.ScreenConfig.width<=320){
                dropper.firstX-=3;
                dropper.secondX-=3;
            }else{
                dropper.firstX-=6;
                dropper.secondX-=6;
            }
        }else{
            dropper.firstX=0;
            dropper.secondX=MainPackage.ScreenConfig.width;
        }
      }

    }

}
