// Stand-in for adapter.image.impl.GlideAdapter (the Glide-based thumbnail loader) of the FishBun
// image picker (com.sangcomz.fishbun), which no registry this project reaches serves. The app only
// creates one to hand to FishBunCreator.setImageAdapter; this stand-in's album leaves showing
// thumbnails to the system picker, so there is nothing for it to load.
package com.sangcomz.fishbun.adapter.image.impl;

public class GlideAdapter {
}
