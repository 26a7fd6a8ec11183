// Stand-in for Minecraft's EntityRenderer (class_897): draws only an entity's label, printed as
// "label <name>: <text>".
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light);
        }
    }

    /**
     * Labels any entity but the own player, unlike Minecraft's fuller test.
     */
    protected boolean method_3921(T entity) {
        return entity != class_310.method_1551().field_1724;
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        System.out.println("label " + entity.method_5476().getString() + ": " + ((class_5250) text).toColoredString());
    }
}
