package tensors

/**
 * The element type of a model's tensor.
 */
enum class DataType {
    FLOAT32,
    INT32,
    UINT8,
    INT64,
    STRING,
    BOOL,
    INT16,
    INT8,
}
