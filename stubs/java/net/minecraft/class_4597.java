// Stand-in for Minecraft's VertexConsumerProvider (class_4597); the stand-in game draws nothing in 3D.
package net.minecraft;

public interface class_4597 {
}
