/*
 * Keeps one fixed JSON document as a String in a public static field, ready for any code that
 * wants sample data in the shape this document uses. The document has three top-level keys:
 * "jigouUsers", an array of two profile objects that each nest a "hjUsers" array of two smaller
 * profiles; "news", a single object whose "newsData" array holds two entries; and "topics", an
 * array with one group that carries "time", "num" and its own "topics" array of identical entries.
 * Counters such as "readNum" are JSON numbers, but ids, timestamps and some flags such as "sex"
 * and "attentioned" are quoted strings, except the numeric "id" inside each "newsData" entry.
 * Unset values appear as empty strings or empty arrays rather than as missing keys, so a model
 * bound to this data has to accept both forms. The class has no methods, so the string is its
 * whole interface, and nothing here parses or checks it.
 */
package com.android.caidkj.hangjs.utils;

/**
 * Every member is static, so callers reach the data as TestJson.testJson without making an
 * instance. The implicit public no-argument constructor still exists but gives nothing, because
 * the class holds no instance fields.
 */
public class TestJson {


    public static String testJson =
                   "{\n" +
                   "    \"jigouUsers\": [\n" +
                   "        {\n" +
                   "            \"readNum\": 0,\n" +
                   "            \"bgLogo\": \"http://img.sample-host.example/images/20170117/brand_a.jpg\",\n" +
                   "            \"userType\": 0,\n" +
                   "            \"realName\": \"\",\n" +
                   "            \"lastUpdateTime\": \"1501900506432\",\n" +
                   "            \"company\": \"\",\n" +
                   "            \"authority\": 44930,\n" +
                   "            \"bName\": \"\",\n" +
                   "            \"allinfo\": \"\",\n" +
                   "            \"remarks\": \"惠州市恒辉工业发展有限公司，五星级酒店灯光提供商，致力成为全球最专业的照明系统服务商，将产品的机能、外观、品质、光效整体有机结合，进行产品的系列化研发。恒辉照明以其高端的星级酒店照明产品和专业的照明应用设计顾问服务，在国内照明业界、装饰设计界、酒店业界享有极高的品牌美誉度。\",\n" +
                   "            \"cids\": [\n" +
                   "                \"snzyzm\"\n" +
                   "            ],\n" +
                   "            \"topicNum\": 0,\n" +
                   "            \"age\": \"\",\n" +
                   "            \"bJob\": \"\",\n" +
                   "            \"auths\": [\n" +
                   "                128,\n" +
                   "                2048,\n" +
                   "                32768,\n" +
                   "                2,\n" +
                   "                512,\n" +
                   "                256,\n" +
                   "                8192,\n" +
                   "                1024\n" +
                   "            ],\n" +
                   "            \"id\": \"14644058189170000\",\n" +
                   "            \"alipayAccount\": \"\",\n" +
                   "            \"notifyAuthority\": \"\",\n" +
                   "            \"wechat\": \"sample_account_a\",\n" +
                   "            \"num\": 175,\n" +
                   "            \"dingyue\": \"\",\n" +
                   "            \"jobFunctionId\": \"\",\n" +
                   "            \"score\": 1900,\n" +
                   "            \"icon\": \"http://img.sample-host.example/images/20170117/brand_a_icon.jpg\",\n" +
                   "            \"tag\": \"公众号:sample_account_a\",\n" +
                   "            \"hjUsers\": [\n" +
                   "                {\n" +
                   "                    \"readNum\": 0,\n" +
                   "                    \"bgLogo\": \"\",\n" +
                   "                    \"userType\": 0,\n" +
                   "                    \"realName\": \"\",\n" +
                   "                    \"lastUpdateTime\": \"\",\n" +
                   "                    \"company\": \"\",\n" +
                   "                    \"authority\": 0,\n" +
                   "                    \"bName\": \"\",\n" +
                   "                    \"allinfo\": \"\",\n" +
                   "                    \"remarks\": \"\",\n" +
                   "                    \"cids\": [],\n" +
                   "                    \"topicNum\": 0,\n" +
                   "                    \"age\": \"\",\n" +
                   "                    \"bJob\": \"\",\n" +
                   "                    \"auths\": [],\n" +
                   "                    \"id\": \"\",\n" +
                   "                    \"alipayAccount\": \"\",\n" +
                   "                    \"notifyAuthority\": \"\",\n" +
                   "                    \"wechat\": \"\",\n" +
                   "                    \"num\": 0,\n" +
                   "                    \"dingyue\": \"\",\n" +
                   "                    \"jobFunctionId\": \"\",\n" +
                   "                    \"score\": 0,\n" +
                   "                    \"icon\": \"http://img.sample-host.example/images/20170117/member_a1.png\",\n" +
                   "                    \"tag\": \"\",\n" +
                   "                    \"hjUsers\": [],\n" +
                   "                    \"date\": \"\",\n" +
                   "                    \"state\": 0,\n" +
                   "                    \"qaNum\": 0,\n" +
                   "                    \"articleNum\": 0,\n" +
                   "                    \"job\": \"研发总监\",\n" +
                   "                    \"tel\": \"\",\n" +
                   "                    \"area\": \"\",\n" +
                   "                    \"alipay\": \"\",\n" +
                   "                    \"name\": \"王明\",\n" +
                   "                    \"videoNum\": 0,\n" +
                   "                    \"account\": \"\",\n" +
                   "                    \"sex\": \"\",\n" +
                   "                    \"bIcon\": \"\",\n" +
                   "                    \"signText\": \"\",\n" +
                   "                    \"bCompany\": \"\"\n" +
                   "                },\n" +
                   "                {\n" +
                   "                    \"readNum\": 0,\n" +
                   "                    \"bgLogo\": \"\",\n" +
                   "                    \"userType\": 0,\n" +
                   "                    \"realName\": \"\",\n" +
                   "                    \"lastUpdateTime\": \"\",\n" +
                   "                    \"company\": \"\",\n" +
                   "                    \"authority\": 0,\n" +
                   "                    \"bName\": \"\",\n" +
                   "                    \"allinfo\": \"\",\n" +
                   "                    \"remarks\": \"\",\n" +
                   "                    \"cids\": [],\n" +
                   "                    \"topicNum\": 0,\n" +
                   "                    \"age\": \"\",\n" +
                   "                    \"bJob\": \"\",\n" +
                   "                    \"auths\": [],\n" +
                   "                    \"id\": \"\",\n" +
                   "                    \"alipayAccount\": \"\",\n" +
                   "                    \"notifyAuthority\": \"\",\n" +
                   "                    \"wechat\": \"\",\n" +
                   "                    \"num\": 0,\n" +
                   "                    \"dingyue\": \"\",\n" +
                   "                    \"jobFunctionId\": \"\",\n" +
                   "                    \"score\": 0,\n" +
                   "                    \"icon\": \"http://img.sample-host.example/images/20170117/member_a2.png\",\n" +
                   "                    \"tag\": \"\",\n" +
                   "                    \"hjUsers\": [],\n" +
                   "                    \"date\": \"\",\n" +
                   "                    \"state\": 0,\n" +
                   "                    \"qaNum\": 0,\n" +
                   "                    \"articleNum\": 0,\n" +
                   "                    \"job\": \"品牌总监\",\n" +
                   "                    \"tel\": \"\",\n" +
                   "                    \"area\": \"\",\n" +
                   "                    \"alipay\": \"\",\n" +
                   "                    \"name\": \"陈静\",\n" +
                   "                    \"videoNum\": 0,\n" +
                   "                    \"account\": \"\",\n" +
                   "                    \"sex\": \"\",\n" +
                   "                    \"bIcon\": \"\",\n" +
                   "                    \"signText\": \"\",\n" +
                   "                    \"bCompany\": \"\"\n" +
                   "                }\n" +
                   "            ],\n" +
                   "            \"date\": \"1464405818917\",\n" +
                   "            \"state\": 0,\n" +
                   "            \"qaNum\": 0,\n" +
                   "            \"articleNum\": 175,\n" +
                   "            \"job\": \"\",\n" +
                   "            \"tel\": \"\",\n" +
                   "            \"area\": \"\",\n" +
                   "            \"alipay\": \"\",\n" +
                   "            \"name\": \"恒辉照明\",\n" +
                   "            \"videoNum\": 0,\n" +
                   "            \"account\": \"\",\n" +
                   "            \"sex\": \"1\",\n" +
                   "            \"bIcon\": \"\",\n" +
                   "            \"signText\": \"全球五星级酒店灯光提供商 \",\n" +
                   "            \"bCompany\": \"\"\n" +
                   "        },\n" +
                   "        {\n" +
                   "            \"readNum\": 0,\n" +
                   "            \"bgLogo\": \"http://img.sample-host.example/images/20170117/brand_b.jpg\",\n" +
                   "            \"userType\": 0,\n" +
                   "            \"realName\": \"\",\n" +
                   "            \"lastUpdateTime\": \"1501900506432\",\n" +
                   "            \"company\": \"\",\n" +
                   "            \"authority\": 44930,\n" +
                   "            \"bName\": \"\",\n" +
                   "            \"allinfo\": \"\",\n" +
                   "            \"remarks\": \"华曜光电创立于1991年，一直致力于研发、生产、推广高品质的绿色节能照明产品，为客户提供全方位的照明解决方案和专业服务，是中国最具综合竞争实力的照明品牌之一，年生产LED、荧光灯等照明产品上亿套。\",\n" +
                   "            \"cids\": [\n" +
                   "                \"jjzmyqd\"\n" +
                   "            ],\n" +
                   "            \"topicNum\": 0,\n" +
                   "            \"age\": \"\",\n" +
                   "            \"bJob\": \"\",\n" +
                   "            \"auths\": [\n" +
                   "                128,\n" +
                   "                2048,\n" +
                   "                256,\n" +
                   "                512,\n" +
                   "                1024,\n" +
                   "                2,\n" +
                   "                32768,\n" +
                   "                8192\n" +
                   "            ],\n" +
                   "            \"id\": \"14644044056490000\",\n" +
                   "            \"alipayAccount\": \"\",\n" +
                   "            \"notifyAuthority\": \"\",\n" +
                   "            \"wechat\": \"sample_account_b\",\n" +
                   "            \"num\": 97,\n" +
                   "            \"dingyue\": \"\",\n" +
                   "            \"jobFunctionId\": \"\",\n" +
                   "            \"score\": 1298,\n" +
                   "            \"icon\": \"http://img.sample-host.example/images/20170117/brand_b_icon.jpg\",\n" +
                   "            \"tag\": \"公众号:sample_account_b\",\n" +
                   "            \"hjUsers\": [\n" +
                   "                {\n" +
                   "                    \"readNum\": 0,\n" +
                   "                    \"bgLogo\": \"\",\n" +
                   "                    \"userType\": 0,\n" +
                   "                    \"realName\": \"\",\n" +
                   "                    \"lastUpdateTime\": \"\",\n" +
                   "                    \"company\": \"\",\n" +
                   "                    \"authority\": 0,\n" +
                   "                    \"bName\": \"\",\n" +
                   "                    \"allinfo\": \"\",\n" +
                   "                    \"remarks\": \"\",\n" +
                   "                    \"cids\": [],\n" +
                   "                    \"topicNum\": 0,\n" +
                   "                    \"age\": \"\",\n" +
                   "                    \"bJob\": \"\",\n" +
                   "                    \"auths\": [],\n" +
                   "                    \"id\": \"\",\n" +
                   "                    \"alipayAccount\": \"\",\n" +
                   "                    \"notifyAuthority\": \"\",\n" +
                   "                    \"wechat\": \"\",\n" +
                   "                    \"num\": 0,\n" +
                   "                    \"dingyue\": \"\",\n" +
                   "                    \"jobFunctionId\": \"\",\n" +
                   "                    \"score\": 0,\n" +
                   "                    \"icon\": \"http://img.sample-host.example/images/20170117/member_b1.png\",\n" +
                   "                    \"tag\": \"\",\n" +
                   "                    \"hjUsers\": [],\n" +
                   "                    \"date\": \"\",\n" +
                   "                    \"state\": 0,\n" +
                   "                    \"qaNum\": 0,\n" +
                   "                    \"articleNum\": 0,\n" +
                   "                    \"job\": \"品牌经理\",\n" +
                   "                    \"tel\": \"\",\n" +
                   "                    \"area\": \"\",\n" +
                   "                    \"alipay\": \"\",\n" +
                   "                    \"name\": \"赵强\",\n" +
                   "                    \"videoNum\": 0,\n" +
                   "                    \"account\": \"\",\n" +
                   "                    \"sex\": \"\",\n" +
                   "                    \"bIcon\": \"\",\n" +
                   "                    \"signText\": \"\",\n" +
                   "                    \"bCompany\": \"\"\n" +
                   "                },\n" +
                   "                {\n" +
                   "                    \"readNum\": 0,\n" +
                   "                    \"bgLogo\": \"\",\n" +
                   "                    \"userType\": 0,\n" +
                   "                    \"realName\": \"\",\n" +
                   "                    \"lastUpdateTime\": \"\",\n" +
                   "                    \"company\": \"\",\n" +
                   "                    \"authority\": 0,\n" +
                   "                    \"bName\": \"\",\n" +
                   "                    \"allinfo\": \"\",\n" +
                   "                    \"remarks\": \"\",\n" +
                   "                    \"cids\": [],\n" +
                   "                    \"topicNum\": 0,\n" +
                   "                    \"age\": \"\",\n" +
                   "                    \"bJob\": \"\",\n" +
                   "                    \"auths\": [],\n" +
                   "                    \"id\": \"\",\n" +
                   "                    \"alipayAccount\": \"\",\n" +
                   "                    \"notifyAuthority\": \"\",\n" +
                   "                    \"wechat\": \"\",\n" +
                   "                    \"num\": 0,\n" +
                   "                    \"dingyue\": \"\",\n" +
                   "                    \"jobFunctionId\": \"\",\n" +
                   "                    \"score\": 0,\n" +
                   "                    \"icon\": \"http://img.sample-host.example/images/20170117/member_b2.jpg\",\n" +
                   "                    \"tag\": \"\",\n" +
                   "                    \"hjUsers\": [],\n" +
                   "                    \"date\": \"\",\n" +
                   "                    \"state\": 0,\n" +
                   "                    \"qaNum\": 0,\n" +
                   "                    \"articleNum\": 0,\n" +
                   "                    \"job\": \"设计总监\",\n" +
                   "                    \"tel\": \"\",\n" +
                   "                    \"area\": \"\",\n" +
                   "                    \"alipay\": \"\",\n" +
                   "                    \"name\": \"孙涛\",\n" +
                   "                    \"videoNum\": 0,\n" +
                   "                    \"account\": \"\",\n" +
                   "                    \"sex\": \"\",\n" +
                   "                    \"bIcon\": \"\",\n" +
                   "                    \"signText\": \"\",\n" +
                   "                    \"bCompany\": \"\"\n" +
                   "                }\n" +
                   "            ],\n" +
                   "            \"date\": \"1464404405649\",\n" +
                   "            \"state\": 0,\n" +
                   "            \"qaNum\": 0,\n" +
                   "            \"articleNum\": 97,\n" +
                   "            \"job\": \"\",\n" +
                   "            \"tel\": \"\",\n" +
                   "            \"area\": \"\",\n" +
                   "            \"alipay\": \"\",\n" +
                   "            \"name\": \"华曜光电\",\n" +
                   "            \"videoNum\": 0,\n" +
                   "            \"account\": \"\",\n" +
                   "            \"sex\": \"1\",\n" +
                   "            \"bIcon\": \"\",\n" +
                   "            \"signText\": \"中国极具综合竞争实力的照明品牌之一\",\n" +
                   "            \"bCompany\": \"\"\n" +
                   "        }\n" +
                   "    ],\n" +
                   "    \"news\": {\n" +
                   "        \"tip\": \"\",\n" +
                   "        \"sticky\": 0,\n" +
                   "        \"readNum\": 0,\n" +
                   "        \"showReadNum\": 0,\n" +
                   "        \"answerSerialNum\": \"\",\n" +
                   "        \"hidden\": 0,\n" +
                   "        \"newsData\": [\n" +
                   "            {\n" +
                   "                \"title\": \"\\u201c澳新对LED灯泡和小夜灯实施安全强制认证\\u201d\",\n" +
                   "                \"id\": 1,\n" +
                   "                \"newsTitles\": [\n" +
                   "                    \"简讯|三安光电子公司2.73亿元出售晶电股份、晶电8月营收增3.7%\",\n" +
                   "                    \"澳新对LED灯泡和小夜灯实施安全强制认证\"\n" +
                   "                ],\n" +
                   "                \"url\": \"http://www.sample-host.example/news/index?t=1\",\n" +
                   "                \"name\": \"09月28日\",\n" +
                   "                \"logo\": \"http://index.sample-host.example/icon_lighting.png\",\n" +
                   "                \"eventName\": \"xiaobao\"\n" +
                   "            },\n" +
                   "            {\n" +
                   "                \"title\": \"\\u201c京东方A前三季大幅预盈62亿-65亿\\u201d\",\n" +
                   "                \"id\": 2,\n" +
                   "                \"newsTitles\": [\n" +
                   "                    \"开拓显示新商机 工研院积极开发透明/可挠面板\",\n" +
                   "                    \"京鼎聚焦本业再进化 借力鸿海生意做不完 全球半导体设备龙头应材的亲密战友\"\n" +
                   "                ],\n" +
                   "                \"url\": \"http://www.sample-host.example/news/index?t=2\",\n" +
                   "                \"name\": \"09月28日\",\n" +
                   "                \"logo\": \"http://index.sample-host.example/icon_display.png\",\n" +
                   "                \"eventName\": \"xiaobao\"\n" +
                   "            }\n" +
                   "        ],\n" +
                   "        \"xcxRnum\": 0,\n" +
                   "        \"elite\": 0,\n" +
                   "        \"cids\": [],\n" +
                   "        \"id\": \"\",\n" +
                   "        \"answerNum\": 0,\n" +
                   "        \"randomNum\": 0,\n" +
                   "        \"recommendState\": 0,\n" +
                   "        \"type\": 8,\n" +
                   "        \"adsId\": \"\",\n" +
                   "        \"date\": \"\",\n" +
                   "        \"state\": 0,\n" +
                   "        \"tipUserIcons\": [],\n" +
                   "        \"isAds\": \"\",\n" +
                   "        \"uid\": \"\",\n" +
                   "        \"adsPart2\": \"\",\n" +
                   "        \"pcNum\": 0,\n" +
                   "        \"shareNum\": 0,\n" +
                   "        \"likeNum\": 0,\n" +
                   "        \"commentNum\": 0\n" +
                   "    },\n" +
                   "    \"topics\": [\n" +
                   "        {\n" +
                   "            \"time\": \"09月27\",\n" +
                   "            \"topics\": [\n" +
                   "                {\n" +
                   "                    \"sticky\": 0,\n" +
                   "                    \"readNum\": 39,\n" +
                   "                    \"showReadNum\": 0,\n" +
                   "                    \"article\": {\n" +
                   "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                   "                        \"id\": \"15064704133250000\",\n" +
                   "                        \"imgs\": [\n" +
                   "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                   "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                   "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                   "                        ],\n" +
                   "                        \"showTime\": \"1506474288305\",\n" +
                   "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                   "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                   "                    },\n" +
                   "                    \"date\": \"1506650274000\",\n" +
                   "                    \"tipUserIcons\": [],\n" +
                   "                    \"user\": {\n" +
                   "                        \"readNum\": 0,\n" +
                   "                        \"authority\": 2192,\n" +
                   "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                   "                        \"topicNum\": 0,\n" +
                   "                        \"auths\": [\n" +
                   "                            16,\n" +
                   "                            128,\n" +
                   "                            2048\n" +
                   "                        ],\n" +
                   "                        \"id\": \"14644056888000000\",\n" +
                   "                        \"wechat\": \"sample_account_c\",\n" +
                   "                        \"num\": 98,\n" +
                   "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                   "                        \"tag\": \"公众号:sample_account_c\",\n" +
                   "                        \"hjUsers\": [],\n" +
                   "                        \"state\": 0,\n" +
                   "                        \"qaNum\": 0,\n" +
                   "                        \"articleNum\": 98,\n" +
                   "                        \"attentioned\": \"0\",\n" +
                   "                        \"canTalk\": 0,\n" +
                   "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                   "                        \"videoNum\": 0\n" +
                   "                    },\n" +
                   "                    \"hidden\": 0,\n" +
                   "                    \"xcxRnum\": 0,\n" +
                   "                    \"elite\": 0,\n" +
                   "                    \"id\": \"15064704133250000\",\n" +
                   "                    \"timeToShow\": \"星期三\",\n" +
                   "                    \"answerNum\": 0,\n" +
                   "                    \"uid\": \"14644056888000000\",\n" +
                   "                    \"recommendState\": 1,\n" +
                   "                    \"type\": 1,\n" +
                   "                    \"likeNum\": 0,\n" +
                   "                    \"commentNum\": 0\n" +
                   "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                },"+
                           "{\n" +
                           "                    \"sticky\": 0,\n" +
                           "                    \"readNum\": 39,\n" +
                           "                    \"showReadNum\": 0,\n" +
                           "                    \"article\": {\n" +
                           "                        \"title\": \"吴峰 | 商业照明COB器件技术发展\",\n" +
                           "                        \"id\": \"15064704133250000\",\n" +
                           "                        \"imgs\": [\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470401360@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402314@!weapp\",\n" +
                           "                            \"http://img.sample-host.example/images/20170927/1506470402450@!weapp\"\n" +
                           "                        ],\n" +
                           "                        \"showTime\": \"1506474288305\",\n" +
                           "                        \"shortContent\": \"作者：吴峰（科锐中国市场推广部总监）▶LED器件（荧光转换型）光效路线图商业化量产LED封装器件光效在温度25℃和输入电流密度35A/c㎡或1W/m㎡测试（数据来源：美国能源部 DOE, Solid-State Lighting R&D Plan, 2016年6月）\",\n" +
                           "                        \"previewImg\": \"http://img.sample-host.example/images/20170927/15064704132481198@!weapp\"\n" +
                           "                    },\n" +
                           "                    \"date\": \"1506650274000\",\n" +
                           "                    \"tipUserIcons\": [],\n" +
                           "                    \"user\": {\n" +
                           "                        \"readNum\": 0,\n" +
                           "                        \"authority\": 2192,\n" +
                           "                        \"remarks\": \"及时反映照明学术领域的最新研究动向、国内外照明领域的最新研究成果，照明规划与设计、照明标准及新产品、照明工程精品案例以及国际照明委员会及国际照明组织的学术动向、会议报道等，为国内有关部门领导决策、科研部门、大专院校及生产企业提供信息。\",\n" +
                           "                        \"topicNum\": 0,\n" +
                           "                        \"auths\": [\n" +
                           "                            16,\n" +
                           "                            128,\n" +
                           "                            2048\n" +
                           "                        ],\n" +
                           "                        \"id\": \"14644056888000000\",\n" +
                           "                        \"wechat\": \"sample_account_c\",\n" +
                           "                        \"num\": 98,\n" +
                           "                        \"icon\": \"http://uploads.sample-oss.example/1464405688690\",\n" +
                           "                        \"tag\": \"公众号:sample_account_c\",\n" +
                           "                        \"hjUsers\": [],\n" +
                           "                        \"state\": 0,\n" +
                           "                        \"qaNum\": 0,\n" +
                           "                        \"articleNum\": 98,\n" +
                           "                        \"attentioned\": \"0\",\n" +
                           "                        \"canTalk\": 0,\n" +
                           "                        \"name\": \"中国照明学会《照明工程学报》\",\n" +
                           "                        \"videoNum\": 0\n" +
                           "                    },\n" +
                           "                    \"hidden\": 0,\n" +
                           "                    \"xcxRnum\": 0,\n" +
                           "                    \"elite\": 0,\n" +
                           "                    \"id\": \"15064704133250000\",\n" +
                           "                    \"timeToShow\": \"星期三\",\n" +
                           "                    \"answerNum\": 0,\n" +
                           "                    \"uid\": \"14644056888000000\",\n" +
                           "                    \"recommendState\": 1,\n" +
                           "                    \"type\": 1,\n" +
                           "                    \"likeNum\": 0,\n" +
                           "                    \"commentNum\": 0\n" +
                           "                } "+
                           " ],\n" +
                           "            \"num\": 1\n" +
                           "        }\n" +
                           "    ]\n" +
                           "}";
}
