/*
 * An empty class with no fields, only a no-argument constructor.
 */
package olx.modules.boost.data.datasource.openapi;

public class OpenApiBoostBadResponse
{
    public OpenApiBoostBadResponse() {
    }
}
