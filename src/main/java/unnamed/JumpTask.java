package unnamed;

import java.util.TimerTask;

/**
 * Jump timer task. Moves the jumper's two x positions left and wraps them back.
 */
final class JumpTask extends TimerTask{
    
    /** Jumper object */
    private Jumper jumper;

    public JumpTask(Jumper j){
        jumper = j;
    }

    public final void run(){
      synchronized(jumper){

        // Both positions move by the same step, which keeps them one screen width apart. Once
        // firstX passes -width (at 320 wide, -324 after 54 steps), the pair resets to 0 and width.
        if(jumper.firstX<=0&&jumper.firstX>=-MainPackage.ScreenConfig.width){
            if(MainPackage.ScreenConfig.width<=320){
                jumper.firstX-=6;
                jumper.secondX-=6;
            }else{
                jumper.firstX-=12;
                jumper.secondX-=12;
            }
        }else{
            jumper.firstX=0;
            jumper.secondX=MainPackage.ScreenConfig.width;
        }
      }

    }

}
