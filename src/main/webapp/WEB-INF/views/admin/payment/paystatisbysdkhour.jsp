<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值统计(按SDK按小时)</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>充值统计 (按SDK按小时)</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="sdate" size="10"> (空: 今天)
	游戏 <select name="kindid" class="games"></select> <button>查询</button>
</form>
<div id="sdks"></div>
<script>
$.getJSON(ctx + '/payment/initpage', function (r) { options('.games', r.game, '全部'); });
function load() {
	post('payment/paystatisbysdkhour', formData('#filter'), function (j) {
		$('#sdks').empty();
		$.each(j, function (sdk, rows) {
			var d = $('<div>'); $('#sdks').append($('<h4>').text(sdk)).append(d);
			table(d, rows, [['小时', 'date'], ['充值次数', 'numb'], ['充值金额', 'rechargeFormat']]);
		});
	});
}
load();
</script>
</body>
</html>
