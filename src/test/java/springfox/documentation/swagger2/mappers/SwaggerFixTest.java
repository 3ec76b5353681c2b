/*
 * Checks that all five entries of Springfox's package-private parameter-factory map are FactoryTmp
 * classes once the test context has started. It also checks that the query factory builds a
 * QueryParameterTmp whose example becomes null when an empty string is set on a number-typed
 * parameter.
 */
package springfox.documentation.swagger2.mappers;

import static org.assertj.core.api.Assertions.assertThat;

import com.zw.common.TestApplication;

import io.swagger.models.parameters.AbstractSerializableParameter;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import springfox.documentation.builders.ParameterBuilder;

/**
 * 与SerializableParameterFactories同包，以便调用包内可见的工厂
 */
@SpringBootTest(classes = TestApplication.class)
class SwaggerFixTest {

    @Test
    void factoriesAreReplacedAndTurnAnEmptyExampleIntoNull() {
        assertThat(SerializableParameterFactories.factory).hasSize(5)
                .allSatisfy((key, factory) -> assertThat(factory.getClass().getName()).endsWith("FactoryTmp"));

        // A default-built Springfox Parameter is enough to get an instance from the query factory.
        AbstractSerializableParameter<?> query = (AbstractSerializableParameter<?>) SerializableParameterFactories
                .factory.get("query").create(new ParameterBuilder().build());
        assertThat(query.getClass().getName()).isEqualTo("io.swagger.models.parameters.QueryParameterTmp");
        // The type is set before the example, because the empty-string case is checked for a
        // number parameter.
        query.setType("number");
        query.setExample("");
        assertThat(query.getExample()).isNull();
    }
}
