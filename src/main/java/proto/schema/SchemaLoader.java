package proto.schema;

public final class SchemaLoader {

    public static final int NEW_INSTANCE_SCHEMA_VERSION;

    static {
        NEW_INSTANCE_SCHEMA_VERSION = 0;
        try {
            InstanceSchema schemaFull = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // The full runtime's schema is optional; its absence is not an error.
        }
        new InstanceSchema();
    }
}
