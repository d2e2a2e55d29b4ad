<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>推广渠道充值</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>推广渠道充值 (单日)</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="sdate" size="10"> (空: 今天) <button>查询</button>
</form>
<div id="rows"></div>
<script>
function load() {
	postJson('payment/paypromote', filled(formData('#filter')), function (rows) {
		table('#rows', rows, [['渠道ID', 'bizChannelId'], ['业务渠道', 'bizChannelName'], ['充值笔数', 'numb'], ['充值金额', 'rechargeFormat']]);
	});
}
load();
</script>
</body>
</html>
