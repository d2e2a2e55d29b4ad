<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值统计按通道分组</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>充值统计按通道分组</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date">（默认最近10天）
	联盟ID <input name="unionid" size="4"> <button>统计</button>
</form>
<div id="out"></div>
<script>
function table(title, rows) {
	var t = $('<table border="1">').append('<tr><th>日期</th><th>笔数</th><th>金额</th></tr>');
	$.each(rows, function (i, r) { t.append($('<tr>').append($('<td>').text(r.dateid), $('<td>').text(r.count), $('<td>').text(r.sumMoney))); });
	$('#out').append($('<h4>').text(title)).append(t);
}
function load() {
	post('pay/count/group/statistic', formData('#filter'), function (r) {
		$('#out').empty();
		table('计费通道', r.clist);
		table('通道12（实体卡）', r.list12);
		table('通道13（新手卡）', r.list13);
	});
}
load();
</script>
</body>
</html>
