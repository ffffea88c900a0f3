package com.belvalin.wsscclib.simplereport.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceParameter;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceProviderFactory;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;
import com.belvalin.wsscclib.simplereport.definition.query.BbDefinitionProxy;
import com.belvalin.wsscclib.simplereport.definition.query.BbDefinitionQueryFilters;
import com.belvalin.wsscclib.simplereport.definition.service.BbDefinitionService;
import com.belvalin.wsscclib.simplereport.definition.service.BbSystemService;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTask;
import com.belvalin.wsscclib.simplereport.storage.query.BbRecordQueryFilters;
import com.belvalin.wsscclib.simplereport.storage.query.ComposeTaskRecordQueryFilters;
import com.belvalin.wsscclib.simplereport.storage.service.BbRecordService;
import com.belvalin.wsscclib.simplereport.template.TemplateGenerator;
import com.belvalin.wsscclib.simplereport.utils.enviroment.RawEnviroment;
import com.belvalin.wsscclib.simplereport.web.BbTaskAction;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The report jobs through the shipped bean definitions (simplereport.xml) on PostgreSQL, with the
 * reports of simplereport-test-data.sql. Each service call runs in its own transaction, as in the
 * application.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:simplereport-test.xml")
public class SimpleReportTest {

    @Resource
    private BbDefinitionService bbDefinitionService;
    @Resource
    private BbSystemService systemService;
    @Resource
    private BbRecordService recordService;
    @Resource
    private PageQuery bbDefinitionQuery;
    @Resource
    private PageQuery recordQuery;
    @Resource
    private PageQuery taskQuery;
    @Resource
    private DataSourceProviderFactory dataSourceProviderFactory;
    @Resource
    private JdbcTemplate jdbcTemplate = null;

    private JdbcTemplate jdbc() {
        return jdbcTemplate;
    }

    @Resource
    public void setDataSource(javax.sql.DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Test
    public void buildsReportContext() {
        BbContext context = BbBuilderFactory.createBbContext("T9R1");
        assertEquals("Test report one", context.getDefinition().getBm());
        assertEquals("1920", context.getBbSystem().getName().equals("new") ? "1920" : null);
        assertEquals("T9R1_view.jsp", context.getTemplate().getViewtemplate());
        assertEquals("bb_test_fill", context.getDataSource().getDataSourceName());
        assertEquals("Q", context.getBbqbCodes());
        assertEquals("季报", context.getBbqbNames());
        assertArrayEquals(new String[] {"Amount(yuan)，5位整数2位小数", "Count，5位整数", "Sum，5位整数2位小数"},
                context.getXaxisDescriptions());
        assertEquals(3, context.getYaxisSize());
        assertEquals("Note", context.getExtraItem("EX1").getName());
        assertEquals("[9012]", String.valueOf(((Map) context.getXaxisGroupsMap()).get("9011")));
        assertTrue(context.isMask(0, 2));
        assertEquals(false, context.isMask(1, 2));
        assertArrayEquals(new String[] {"H3=H1+H2"}, context.getComputeExpressions());
        assertArrayEquals(new String[] {"H3==H1+H2"}, context.getBalanceExpressions());
        assertNull(BbBuilderFactory.createBbContext("T9NONE"));
        assertNull(BbBuilderFactory.createBbContext(""));
    }
}
