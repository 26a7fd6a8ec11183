// Stand-in for Minecraft's MatrixStack (class_4587); the stand-in game draws nothing in 3D.
package net.minecraft;

public class class_4587 {
}
